/*
 * Binds a ride panel showing a route, start and end stations with their icons, buttons and
 * layouts, a connecting line and a you-are-here label. The layout is inflated directly into a
 * caller-supplied parent, and bind then runs on that parent, so the binding's root is the caller's
 * ViewGroup rather than a view of its own. bind fetches eleven required children in a fixed order
 * and stops at the first missing one, throwing a NullPointerException that names its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class RideViewBinding {
   /**
    * Holds the parent passed to bind or inflate; it is private with no accessor, so callers reach
    * the panel only through the child fields.
    */
   private final View rootView;

   /**
    * Named like a button but typed as TextView; the view with ID endStationBtn must be a TextView
    * or a subclass, or the assignment in bind fails with a ClassCastException.
    */
   public final TextView endStationBtn;

   public final ImageView endStationIcon;

   public final TextView endStationLabel;

   public final FrameLayout endStationLayout;

   public final TextView fromStationLabel;

   public final View line;

   public final TextView routeLabel;

   public final TextView startStationBtn;

   public final ImageView startStationIcon;

   public final FrameLayout startStationLayout;

   public final TextView yourAreHereLabel;

   private RideViewBinding(View rootView, TextView endStationBtn, ImageView endStationIcon,
       TextView endStationLabel, FrameLayout endStationLayout, TextView fromStationLabel,
       View line, TextView routeLabel, TextView startStationBtn, ImageView startStationIcon,
       FrameLayout startStationLayout, TextView yourAreHereLabel) {
     this.rootView = rootView;
     this.endStationBtn = endStationBtn;
     this.endStationIcon = endStationIcon;
     this.endStationLabel = endStationLabel;
     this.endStationLayout = endStationLayout;
     this.fromStationLabel = fromStationLabel;
     this.line = line;
     this.routeLabel = routeLabel;
     this.startStationBtn = startStationBtn;
     this.startStationIcon = startStationIcon;
     this.startStationLayout = startStationLayout;
     this.yourAreHereLabel = yourAreHereLabel;
   }

   public static RideViewBinding bind(View view) {
     int id;
     // The order of lookups decides which ID is reported: if both line and routeLabel are missing,
     // id is last set to line before the break, so the message names line.
     missingId: {
       id = R.id.endStationBtn;
       TextView endStationBtn = ViewBindings.findChildViewById(view, R.id.endStationBtn);
       if (endStationBtn == null) {
         break missingId;
       }

       id = R.id.endStationIcon;
       ImageView endStationIcon = ViewBindings.findChildViewById(view, R.id.endStationIcon);
       if (endStationIcon == null) {
         break missingId;
       }

       id = R.id.endStationLabel;
       TextView endStationLabel = ViewBindings.findChildViewById(view, R.id.endStationLabel);
       if (endStationLabel == null) {
         break missingId;
       }

       id = R.id.endStationLayout;
       FrameLayout endStationLayout = ViewBindings.findChildViewById(view, R.id.endStationLayout);
       if (endStationLayout == null) {
         break missingId;
       }

       id = R.id.fromStationLabel;
       TextView fromStationLabel = ViewBindings.findChildViewById(view, R.id.fromStationLabel);
       if (fromStationLabel == null) {
         break missingId;
       }

       id = R.id.line;
       View line = ViewBindings.findChildViewById(view, R.id.line);
       if (line == null) {
         break missingId;
       }

       id = R.id.routeLabel;
       TextView routeLabel = ViewBindings.findChildViewById(view, R.id.routeLabel);
       if (routeLabel == null) {
         break missingId;
       }

       id = R.id.startStationBtn;
       TextView startStationBtn = ViewBindings.findChildViewById(view, R.id.startStationBtn);
       if (startStationBtn == null) {
         break missingId;
       }

       id = R.id.startStationIcon;
       ImageView startStationIcon = ViewBindings.findChildViewById(view, R.id.startStationIcon);
       if (startStationIcon == null) {
         break missingId;
       }

       id = R.id.startStationLayout;
       FrameLayout startStationLayout = ViewBindings.findChildViewById(view, R.id.startStationLayout);
       if (startStationLayout == null) {
         break missingId;
       }

       id = R.id.yourAreHereLabel;
       TextView yourAreHereLabel = ViewBindings.findChildViewById(view, R.id.yourAreHereLabel);
       if (yourAreHereLabel == null) {
         break missingId;
       }

       // The root is stored as given with no cast, so any View passed in is accepted as long as
       // all eleven children resolve.
       return new RideViewBinding(view, endStationBtn, endStationIcon, endStationLabel, endStationLayout, fromStationLabel, line, routeLabel, startStationBtn, startStationIcon, startStationLayout, yourAreHereLabel);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static RideViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
     // Rejected before inflation because the inflated views are attached to parent and bind then
     // looks them up through it.
     Objects.requireNonNull(parent, "parent");
     inflater.inflate(R.layout.ride_view, parent);
     return bind(parent);
   }
}
