/*
 * Binds the vehicle plate transfer layout: a LinearLayout root with a transfer icon and a transfer
 * label. inflate creates the view from vehicle_plate_transfer_view, attaches it only on request
 * and calls bind. bind finds the icon before the label and throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class VehiclePlateTransferBinding {
  private final LinearLayout root;

  public final ImageView transferIcon;

  public final TextView transferLabel;

  private VehiclePlateTransferBinding(LinearLayout root, ImageView transferIcon,
      TextView transferLabel) {
    this.root = root;
    this.transferIcon = transferIcon;
    this.transferLabel = transferLabel;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static VehiclePlateTransferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is left to the flag, which requires
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.vehicle_plate_transfer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehiclePlateTransferBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.transferIcon;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transferLabel;
      TextView transferLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferLabel == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a LinearLayout throws ClassCastException
      // only after both lookups pass.
      return new VehiclePlateTransferBinding((LinearLayout) rootView, transferIcon, transferLabel);
    }
    // Example: with transferIcon found but no transferLabel, id is R.id.transferLabel, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
