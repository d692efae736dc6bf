/*
 * Binds the maps_route_view layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate therefore requires the parent, attaches
 * the inflated layout to it and binds against that parent, so rootView is the parent itself. bind
 * resolves a progress bar, a RouteLineView, two recyclers (one a StationsRecyclerView) and a
 * title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.lorririx.volga.ui.widget.stations.RouteLineView;
import ru.lorririx.volga.ui.widget.stations.StationsRecyclerView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsRouteViewBinding {
  private final View rootView;

  public final ProgressBar progress;

  public final RouteLineView routeLineView;

  public final StationsRecyclerView routeStationsRecycler;

  public final RecyclerView routesRecycler;

  public final TextView title;

  private MapsRouteViewBinding(View rootView, ProgressBar progress, RouteLineView routeLineView,
      StationsRecyclerView routeStationsRecycler, RecyclerView routesRecycler, TextView title) {
    this.rootView = rootView;
    this.progress = progress;
    this.routeLineView = routeLineView;
    this.routeStationsRecycler = routeStationsRecycler;
    this.routesRecycler = routesRecycler;
    this.title = title;
  }

  public static MapsRouteViewBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.routeLineView;
      RouteLineView routeLineView = (RouteLineView) ViewBindings.findChildViewById(rootView, id);
      if (routeLineView == null) {
        break missingId;
      }

      id = R.id.routeStationsRecycler;
      StationsRecyclerView routeStationsRecycler = (StationsRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routeStationsRecycler == null) {
        break missingId;
      }

      id = R.id.routesRecycler;
      RecyclerView routesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routesRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView stays a plain View because it is whichever parent the layout was inflated into.
      return new MapsRouteViewBinding((View) rootView, progress, routeLineView,
          routeStationsRecycler, routesRecycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MapsRouteViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Without a parent there would be no container to inflate into or to bind against, so null is
    // rejected before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.maps_route_view, parent);
    // bind searches all of parent's children, so a view that was already in parent with one of
    // these IDs may be returned instead of the newly inflated one.
    return bind(parent);
  }
}
