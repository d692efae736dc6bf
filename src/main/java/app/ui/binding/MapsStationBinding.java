/*
 * Binds a station panel whose layout is inflated straight into a caller-supplied parent rather
 * than into a root of its own. inflate adds the layout's views to parent and then binds parent
 * itself, so rootView is the caller's ViewGroup and the six child lookups run inside it. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first absent
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class MapsStationBinding {
   /**
    * Typed as plain View because the root is whatever parent the layout was inflated into; no
    * getRoot accessor exposes it.
    */
   private final View rootView;

   public final TextView addressLabel;

   public final ProgressBar progressBar;

   public final Button scheduleButton;

   public final Button subscriptionButton;

   public final TextView titleLabel;

   public final RecyclerView vehiclesRecycler;

   private MapsStationBinding(View rootView, TextView addressLabel, ProgressBar progressBar,
       Button scheduleButton, Button subscriptionButton, TextView titleLabel,
       RecyclerView vehiclesRecycler) {
     this.rootView = rootView;
     this.addressLabel = addressLabel;
     this.progressBar = progressBar;
     this.scheduleButton = scheduleButton;
     this.subscriptionButton = subscriptionButton;
     this.titleLabel = titleLabel;
     this.vehiclesRecycler = vehiclesRecycler;
   }

   public static MapsStationBinding bind(View view) {
     int id;
     missingId: {
       id = R.id.addressLabel;
       TextView addressLabel = ViewBindings.findChildViewById(view, R.id.addressLabel);
       if (addressLabel == null) {
         break missingId;
       }

       // The progress bar is looked up by ID progress, which differs from the field name
       // progressBar.
       id = R.id.progress;
       ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress);
       if (progressBar == null) {
         break missingId;
       }

       id = R.id.scheduleBtn;
       Button scheduleButton = ViewBindings.findChildViewById(view, R.id.scheduleBtn);
       if (scheduleButton == null) {
         break missingId;
       }

       id = R.id.subscriptionBtn;
       Button subscriptionButton = ViewBindings.findChildViewById(view, R.id.subscriptionBtn);
       if (subscriptionButton == null) {
         break missingId;
       }

       id = R.id.titleLabel;
       TextView titleLabel = ViewBindings.findChildViewById(view, R.id.titleLabel);
       if (titleLabel == null) {
         break missingId;
       }

       id = R.id.vehiclesRecycler;
       RecyclerView vehiclesRecycler = ViewBindings.findChildViewById(view, R.id.vehiclesRecycler);
       if (vehiclesRecycler == null) {
         break missingId;
       }

       return new MapsStationBinding(view, addressLabel, progressBar, scheduleButton, subscriptionButton, titleLabel, vehiclesRecycler);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static MapsStationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
     // A parent is required because the inflated views become its children and bind then runs on
     // parent itself, so null is rejected here before inflation.
     Objects.requireNonNull(parent, "parent");
     // The two-argument inflate with a non-null parent attaches the inflated views to it, so no
     // addView call follows.
     inflater.inflate(R.layout.maps_station_view, parent);
     return bind(parent);
   }
}
