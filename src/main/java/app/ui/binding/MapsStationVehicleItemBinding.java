/*
 * Binds a layout whose FrameLayout root wraps one SingleVehicleView and exposes that view. inflate
 * creates the layout detached and attaches it only on request. bind resolves the single child and
 * throws a NullPointerException with its id if it is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.lorririx.volga.ui.maps.widget.vehicle.SingleVehicleView;
import ru.datapax.izhevsk.R;

public final class MapsStationVehicleItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingleVehicleView vehicleView;

  private MapsStationVehicleItemBinding(@NonNull FrameLayout rootView,
      @NonNull SingleVehicleView vehicleView) {
    this.rootView = rootView;
    this.vehicleView = vehicleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsStationVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_station_vehicle_item, parent, false);
    // With attachToParent false, the returned binding's root has no parent yet and can be added
    // later by whoever owns it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsStationVehicleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vehicleView;
      SingleVehicleView vehicleView = (SingleVehicleView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // The root cast is checked only after the child is found. A layout with the wrong root type
      // still fails, just after the lookup rather than before it.
      return new MapsStationVehicleItemBinding((FrameLayout) rootView, vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
