/*
 * Binds a FrameLayout item holding one required VehiclePlateView with ID vehicleView. inflate
 * creates it unattached and adds it to the parent only when attachToParent is true, and bind
 * throws a NullPointerException naming the ID if the view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.lorririx.volga.ui.widget.VehiclePlateView;
import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class MapsVehiclePlateItemBinding {
   private final FrameLayout rootView;

   public final VehiclePlateView vehicleView;

   private MapsVehiclePlateItemBinding(FrameLayout rootView, VehiclePlateView vehicleView) {
     this.rootView = rootView;
     this.vehicleView = vehicleView;
   }

   public static MapsVehiclePlateItemBinding bind(View view) {
     int id = R.id.vehicleView;
     VehiclePlateView vehicleView = ViewBindings.findChildViewById(view, R.id.vehicleView);
     if (vehicleView == null) {
       String missingId = view.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     return new MapsVehiclePlateItemBinding((FrameLayout) view, vehicleView);
   }

   public static MapsVehiclePlateItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflating with attach false returns the item root itself, which bind casts to FrameLayout;
     // attaching in the inflater would return the parent instead.
     View root = inflater.inflate(R.layout.maps_vehicle_plate_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public FrameLayout getRoot() {
     return rootView;
   }
}
