/*
 * Wraps the single label found by id under the FrameLayout root of maps_vehicle_sub_name_item.
 * inflate creates the layout with the parent's layout parameters and delegates to bind, which
 * throws with the label's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class MapsVehicleSubNameItemBinding {
  private final FrameLayout rootView;

  public final TextView subNameLabel;

  private MapsVehicleSubNameItemBinding(FrameLayout rootView,
      TextView subNameLabel) {
    this.rootView = rootView;
    this.subNameLabel = subNameLabel;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, the exception can only ever name subNameLabel.
   */
  public static MapsVehicleSubNameItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.subNameLabel;
      TextView subNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (subNameLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MapsVehicleSubNameItemBinding((FrameLayout) rootView, subNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MapsVehicleSubNameItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is added only when attachToParent is
    // true, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.maps_vehicle_sub_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
