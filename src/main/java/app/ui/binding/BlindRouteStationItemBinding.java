/*
 * Wraps the views of one blind_route_station_item row, found by id beneath a LinearLayout root.
 * inflate builds the row with the parent's layout parameters, optionally adds it, and hands it to
 * bind. bind checks the required ids in order and throws on the first one absent, so a returned
 * instance has no null fields. There is no single-argument inflate, so callers always pass a
 * parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class BlindRouteStationItemBinding {
  private final LinearLayout rootView;

  public final TextView arrivalTimeLabel;

  public final View bottomLine;

  public final TextView currentLocationLabel;

  public final ImageView currentLocationPoint;

  public final TextView stationLabel;

  public final ImageView stationPoint;

  public final ImageView stationPointFilled;

  public final View topLine;

  public final ImageView vehicleIcon;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private BlindRouteStationItemBinding(LinearLayout rootView,
      TextView arrivalTimeLabel, View bottomLine,
      TextView currentLocationLabel, ImageView currentLocationPoint,
      TextView stationLabel, ImageView stationPoint,
      ImageView stationPointFilled, View topLine, ImageView vehicleIcon) {
    this.rootView = rootView;
    this.arrivalTimeLabel = arrivalTimeLabel;
    this.bottomLine = bottomLine;
    this.currentLocationLabel = currentLocationLabel;
    this.currentLocationPoint = currentLocationPoint;
    this.stationLabel = stationLabel;
    this.stationPoint = stationPoint;
    this.stationPointFilled = stationPointFilled;
    this.topLine = topLine;
    this.vehicleIcon = vehicleIcon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Also usable directly on a row view inflated elsewhere, provided that view is a LinearLayout
   * containing all the required ids.
   */
  public static BlindRouteStationItemBinding bind(View rootView) {
    int id;
    // Lookups run in declaration order and the block is left at the first null, so if both topLine
    // and vehicleIcon were absent, only topLine would be reported.
    missingId: {
      id = R.id.arrivalTimeLabel;
      TextView arrivalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeLabel == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.currentLocationLabel;
      TextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.currentLocationPoint;
      ImageView currentLocationPoint = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationPoint == null) {
        break missingId;
      }

      id = R.id.stationLabel;
      TextView stationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationLabel == null) {
        break missingId;
      }

      id = R.id.stationPoint;
      ImageView stationPoint = ViewBindings.findChildViewById(rootView, id);
      if (stationPoint == null) {
        break missingId;
      }

      id = R.id.stationPointFilled;
      ImageView stationPointFilled = ViewBindings.findChildViewById(rootView, id);
      if (stationPointFilled == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new BlindRouteStationItemBinding((LinearLayout) rootView, arrivalTimeLabel, bottomLine,
          currentLocationLabel, currentLocationPoint, stationLabel, stationPoint,
          stationPointFilled, topLine, vehicleIcon);
    }
    // id still holds the failed lookup's value here, because it is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BlindRouteStationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the row itself; it is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.blind_route_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
