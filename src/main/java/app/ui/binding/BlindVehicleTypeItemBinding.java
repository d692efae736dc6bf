/*
 * Gives typed access to the vehicleTypeLabel TextView of the blind_vehicle_type_item layout, whose
 * root must be a FrameLayout. inflate builds the tree detached and hands it to bind, which checks
 * the single required child before wrapping it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class BlindVehicleTypeItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vehicleTypeLabel;

  private BlindVehicleTypeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vehicleTypeLabel) {
    this.rootView = rootView;
    this.vehicleTypeLabel = vehicleTypeLabel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindVehicleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so parent, if given, only supplies layout
    // parameters. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.blind_vehicle_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindVehicleTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vehicleTypeLabel;
      TextView vehicleTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLabel == null) {
        break missingId;
      }

      return new BlindVehicleTypeItemBinding((FrameLayout) rootView, vehicleTypeLabel);
    }
    // Reached only through the break, with id still holding vehicleTypeLabel's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
