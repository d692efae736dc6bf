/*
 * Binds the reg_number_view layout and exposes regNumberLabel and regionLabel as TextView fields.
 * inflate builds the RelativeLayout-rooted tree, and bind requires both labels, throwing with the
 * resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class RegNumberViewBinding {
  private final RelativeLayout rootView;

  public final TextView regNumberLabel;

  public final TextView regionLabel;

  private RegNumberViewBinding(RelativeLayout rootView, TextView regNumberLabel, TextView regionLabel) {
    this.rootView = rootView;
    this.regNumberLabel = regNumberLabel;
    this.regionLabel = regionLabel;
  }

  public static RegNumberViewBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.regNumberLabel;
      // regNumberLabel is checked first, so a layout lacking both labels reports only
      // regNumberLabel.
      TextView regNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regNumberLabel == null) {
        break missingId;
      }

      id = R.id.regionLabel;
      TextView regionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new RegNumberViewBinding((RelativeLayout) rootView, regNumberLabel, regionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegNumberViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reg_number_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
