/*
 * Inflates the vehicle plate layout straight into a caller's parent and binds its number label and
 * vehicle icon, using the parent as root. bind looks up the label before the icon and throws with
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class VehiclePlateBinding {
  /**
   * The parent passed to inflateInto, or the view passed to bind.
   */
  private final View root;

  public final TextView numberLabel;

  public final ImageView vehicleIcon;

  private VehiclePlateBinding(View root, TextView numberLabel, ImageView vehicleIcon) {
    this.root = root;
    this.numberLabel = numberLabel;
    this.vehicleIcon = vehicleIcon;
  }

  public static VehiclePlateBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected with the message parent before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.vehicle_plate_view, parent);
    // bind searches all of parent's children, so a view with the numberLabel or vehicleIcon id
    // already in parent ahead of the new views is the one bound.
    return bind(parent);
  }

  public static VehiclePlateBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      return new VehiclePlateBinding(rootView, numberLabel, vehicleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
