/*
 * Binds the maps_route_list_item row and gives typed access to a title label, a VehiclePlateView
 * and a plain divider view. inflate produces the RelativeLayout-rooted row. bind requires all
 * three children and fails with the name of the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.lorririx.volga.ui.widget.VehiclePlateView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsRouteListItemBinding {
  private final RelativeLayout rootView;

  public final View divider;

  public final TextView titleLabel;

  public final VehiclePlateView vehicleView;

  private MapsRouteListItemBinding(RelativeLayout rootView, View divider, TextView titleLabel,
      VehiclePlateView vehicleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleLabel = titleLabel;
    this.vehicleView = vehicleView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MapsRouteListItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      // No cast is needed because divider is kept as a plain View, so a view of any class with
      // this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.vehicleView;
      // A non-null view with this ID that is not a VehiclePlateView makes this cast throw
      // ClassCastException.
      VehiclePlateView vehicleView = (VehiclePlateView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      return new MapsRouteListItemBinding((RelativeLayout) rootView, divider, titleLabel,
          vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MapsRouteListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_route_list_item, parent, false);
    // parent is dereferenced only here, so a null parent is accepted when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
