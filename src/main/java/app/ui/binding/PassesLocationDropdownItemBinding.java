/*
 * Binds the passes_location_dropdown_item row, a LinearLayout with a divider and a title label.
 * inflate builds the row, and bind checks both children and stores them with the root that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class PassesLocationDropdownItemBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final TextView titleLabel;

  private PassesLocationDropdownItemBinding(LinearLayout rootView, View divider,
      TextView titleLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleLabel = titleLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PassesLocationDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so an adapter can pass its parent for layout params and
    // attachToParent false. With true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.passes_location_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PassesLocationDropdownItemBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // divider is checked before titleLabel. If both are absent, the message names R.id.divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PassesLocationDropdownItemBinding((LinearLayout) rootView, divider, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
