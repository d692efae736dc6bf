/*
 * Binds the views of maps_vehicle_view after inflating them straight into a caller-supplied
 * parent, so that parent is the root searched by bind. bind resolves each required child in order,
 * including a custom stations recycler and vehicle view, and throws a NullPointerException naming
 * the first id it cannot find; on success every field is non-null. No getRoot is offered, so
 * callers keep their own reference to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Objects;

import ru.lorririx.volga.ui.maps.widget.vehicle.SingleVehicleView;
import ru.lorririx.volga.ui.widget.stations.StationsRecyclerView;
import androidx.viewbinding.ViewBindings;
import ru.datapax.izhevsk.R;

public final class MapsVehicleViewBinding {
  private final View rootView;

  public final StationsRecyclerView busStationsRecycler;

  public final TextView debugId;

  public final View divider;

  public final ProgressBar progress;

  public final SingleVehicleView vehicleView;

  private MapsVehicleViewBinding(View rootView,
      StationsRecyclerView busStationsRecycler, TextView debugId,
      View divider, ProgressBar progress,
      SingleVehicleView vehicleView) {
    this.rootView = rootView;
    this.busStationsRecycler = busStationsRecycler;
    this.debugId = debugId;
    this.divider = divider;
    this.progress = progress;
    this.vehicleView = vehicleView;
  }

  /**
   * rootView is not cast, so any ViewGroup can serve as the root as long as it contains all the
   * required ids.
   */
  public static MapsVehicleViewBinding bind(View rootView) {
    int id;
    // Example: if busStationsRecycler and debugId are found but divider is not, id stays
    // R.id.divider at the break, and progress and vehicleView are never looked up.
    missingId: {
      id = R.id.busStationsRecycler;
      StationsRecyclerView busStationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (busStationsRecycler == null) {
        break missingId;
      }

      id = R.id.debugId;
      TextView debugId = ViewBindings.findChildViewById(rootView, id);
      if (debugId == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vehicleView;
      SingleVehicleView vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // Stores the parent as rootView unchanged.
      return new MapsVehicleViewBinding(rootView, busStationsRecycler, debugId, divider, progress,
          vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MapsVehicleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflation.
    Objects.requireNonNull(parent, "parent");
    // Without an attach flag and with a non-null parent, the inflater adds the content to parent,
    // so bind is run on parent.
    inflater.inflate(R.layout.maps_vehicle_view, parent);
    return bind(parent);
  }
}
