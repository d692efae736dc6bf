/*
 * Binds a ConstraintLayout row of beacon payment details and exposes nine required child views as
 * public final fields. inflate builds the layout detached from the parent, adds it if asked, then
 * hands the root to bind. bind finds each child by ID in a fixed order and either returns a
 * complete binding or throws. Callers read the fields directly and use getRoot to place or reuse
 * the row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lorririx.volga.ui.widget.RegNumberView;
import ru.lorririx.volga.ui.widget.VehiclePlateView;
import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class BeaconPaymentItemBinding {
   /**
    * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
    */
   private final ConstraintLayout rootView;

   public final ImageView beaconIcon;

   public final TextView boardTitleLabel;

   public final TextView boardValuesLabel;

   public final ImageView coordsIcon;

   public final TextView distanceLabel;

   public final RegNumberView regNumber;

   public final View regNumberDivider;

   public final TextView routeNameLabel;

   public final VehiclePlateView routeView;

   private BeaconPaymentItemBinding(ConstraintLayout rootView, ImageView beaconIcon,
       TextView boardTitleLabel, TextView boardValuesLabel, ImageView coordsIcon,
       TextView distanceLabel, RegNumberView regNumber, View regNumberDivider, TextView routeNameLabel,
       VehiclePlateView routeView) {
     this.rootView = rootView;
     this.beaconIcon = beaconIcon;
     this.boardTitleLabel = boardTitleLabel;
     this.boardValuesLabel = boardValuesLabel;
     this.coordsIcon = coordsIcon;
     this.distanceLabel = distanceLabel;
     this.regNumber = regNumber;
     this.regNumberDivider = regNumberDivider;
     this.routeNameLabel = routeNameLabel;
     this.routeView = routeView;
   }

   public static BeaconPaymentItemBinding bind(View view) {
     // Holds the ID of the lookup in progress, so when a lookup fails and the block is left early,
     // the exception below names exactly the missing child.
     int id;
     // Each null check breaks out of this labeled block, and the return inside it runs only when
     // all nine children are found, so the code after the block is reached only on failure.
     missingId: {
       id = R.id.beaconIcon;
       ImageView beaconIcon = ViewBindings.findChildViewById(view, R.id.beaconIcon);
       if (beaconIcon == null) {
         break missingId;
       }

       id = R.id.boardTitleLabel;
       TextView boardTitleLabel = ViewBindings.findChildViewById(view, R.id.boardTitleLabel);
       if (boardTitleLabel == null) {
         break missingId;
       }

       id = R.id.boardValuesLabel;
       TextView boardValuesLabel = ViewBindings.findChildViewById(view, R.id.boardValuesLabel);
       if (boardValuesLabel == null) {
         break missingId;
       }

       id = R.id.coordsIcon;
       ImageView coordsIcon = ViewBindings.findChildViewById(view, R.id.coordsIcon);
       if (coordsIcon == null) {
         break missingId;
       }

       id = R.id.distanceLabel;
       TextView distanceLabel = ViewBindings.findChildViewById(view, R.id.distanceLabel);
       if (distanceLabel == null) {
         break missingId;
       }

       id = R.id.regNumber;
       RegNumberView regNumber = ViewBindings.findChildViewById(view, R.id.regNumber);
       if (regNumber == null) {
         break missingId;
       }

       id = R.id.regNumberDivider;
       View regNumberDivider = ViewBindings.findChildViewById(view, R.id.regNumberDivider);
       if (regNumberDivider == null) {
         break missingId;
       }

       id = R.id.routeNameLabel;
       TextView routeNameLabel = ViewBindings.findChildViewById(view, R.id.routeNameLabel);
       if (routeNameLabel == null) {
         break missingId;
       }

       id = R.id.routeView;
       VehiclePlateView routeView = ViewBindings.findChildViewById(view, R.id.routeView);
       if (routeView == null) {
         break missingId;
       }

       return new BeaconPaymentItemBinding((ConstraintLayout) view, beaconIcon, boardTitleLabel, boardValuesLabel, coordsIcon, distanceLabel, regNumber, regNumberDivider, routeNameLabel, routeView);
     }
     // getResourceName turns the integer ID into its full resource name (package, type and entry),
     // so the message names the missing view rather than showing a raw number.
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static BeaconPaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing false stops the inflater from attaching, so the returned root is the row itself
     // rather than the parent, and addView attaches it by hand. If attachToParent is true, parent
     // must be non-null or addView throws.
     View root = inflater.inflate(R.layout.beacon_payment_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public ConstraintLayout getRoot() {
     return rootView;
   }
}
