/*
 * Inflates the warning label layout into a caller's parent and binds its single text view, with
 * the parent serving as root. A null parent fails before inflation, and an absent warningLabel
 * fails in bind with the id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class WarningLabelBinding {
  /**
   * Set to the parent from inflateInto, or to the view passed to bind.
   */
  private final View root;

  public final TextView warningLabel;

  private WarningLabelBinding(View root, TextView warningLabel) {
    this.root = root;
    this.warningLabel = warningLabel;
  }

  public static WarningLabelBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, which is why bind receives parent rather than a
    // returned root.
    inflater.inflate(R.layout.warning_label_view, parent);
    return bind(parent);
  }

  public static WarningLabelBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.warningLabel;
      TextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      return new WarningLabelBinding(rootView, warningLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
