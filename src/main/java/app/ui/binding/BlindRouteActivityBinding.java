/*
 * Holds typed references to the views of the blind_route_activity layout, found by id under its
 * RelativeLayout root. Callers get an instance either from inflate, which builds the layout and
 * then delegates to bind, or from bind on an existing view tree. bind checks the required child
 * ids in a fixed sequence and stops at the first one that is absent, turning its numeric id into a
 * resource name for the exception message. A successful bind therefore leaves every public field
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lorririx.volga.ui.blind.widget.BlindVehiclePlateView;
import androidx.viewbinding.ViewBindings;
import ru.datapax.izhevsk.R;

public final class BlindRouteActivityBinding {
  /**
   * Exposed through getRoot; it is the same view that was passed into bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout backBtn;

  public final TextView fromStationLabel;

  public final ProgressBar progress;

  public final View routeDivider;

  public final LinearLayout routeLayout;

  public final RecyclerView routeRecycler;

  public final LinearLayout startEntLayout;

  public final ImageView switchBtn;

  public final TextView toStationLabel;

  public final BlindVehiclePlateView vehicleView;

  /**
   * Private, so bind is the only way to create an instance, which is what keeps every field
   * non-null.
   */
  private BlindRouteActivityBinding(RelativeLayout rootView,
      LinearLayout backBtn, TextView fromStationLabel,
      ProgressBar progress, View routeDivider, LinearLayout routeLayout,
      RecyclerView routeRecycler, LinearLayout startEntLayout,
      ImageView switchBtn, TextView toStationLabel,
      BlindVehiclePlateView vehicleView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fromStationLabel = fromStationLabel;
    this.progress = progress;
    this.routeDivider = routeDivider;
    this.routeLayout = routeLayout;
    this.routeRecycler = routeRecycler;
    this.startEntLayout = startEntLayout;
    this.switchBtn = switchBtn;
    this.toStationLabel = toStationLabel;
    this.vehicleView = vehicleView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BlindRouteActivityBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so no parent layout parameters apply to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static BlindRouteActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that a given parent still supplies layout parameters
    // without receiving the view; adding happens explicitly below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.blind_route_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlindRouteActivityBinding bind(View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and the labelled
    // block is left, id names the missing view. Example: if backBtn and fromStationLabel are found
    // but progress is not, id is still R.id.progress at the break, the later lookups never run,
    // and the message reports that resource name.
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fromStationLabel;
      TextView fromStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromStationLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.routeDivider;
      View routeDivider = ViewBindings.findChildViewById(rootView, id);
      if (routeDivider == null) {
        break missingId;
      }

      id = R.id.routeLayout;
      LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.routeRecycler;
      RecyclerView routeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (routeRecycler == null) {
        break missingId;
      }

      id = R.id.startEntLayout;
      LinearLayout startEntLayout = ViewBindings.findChildViewById(rootView, id);
      if (startEntLayout == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.toStationLabel;
      TextView toStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (toStationLabel == null) {
        break missingId;
      }

      id = R.id.vehicleView;
      BlindVehiclePlateView vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // children were found.
      return new BlindRouteActivityBinding((RelativeLayout) rootView, backBtn, fromStationLabel,
          progress, routeDivider, routeLayout, routeRecycler, startEntLayout, switchBtn,
          toStationLabel, vehicleView);
    }
    // getResourceName gives a qualified name of the form package:id/entry, which makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
