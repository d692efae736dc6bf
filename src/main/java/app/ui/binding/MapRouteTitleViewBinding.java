/*
 * Gives typed access to the route title and last station TextViews of the map_route_title_view
 * layout. The layout is inflated directly into a parent the caller supplies, so the binding's root
 * is that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapRouteTitleViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lastStationLabel;

  @NonNull
  public final TextView routeTitle;

  private MapRouteTitleViewBinding(@NonNull View rootView, @NonNull TextView lastStationLabel,
      @NonNull TextView routeTitle) {
    this.rootView = rootView;
    this.lastStationLabel = lastStationLabel;
    this.routeTitle = routeTitle;
  }

  @NonNull
  public static MapRouteTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the two-argument inflate attaches into it, and bind then searches
    // it for the two labels.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.map_route_title_view, parent);
    return bind(parent);
  }

  /**
   * The ids looked up here are the snake_case last_station_label and route_title, while the fields
   * use camelCase names. Lookups run in that order, and the first id not found is named in the
   * exception.
   */
  @NonNull
  public static MapRouteTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.last_station_label;
      TextView lastStationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastStationLabel == null) {
        break missingId;
      }

      id = R.id.route_title;
      TextView routeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      return new MapRouteTitleViewBinding(rootView, lastStationLabel, routeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
