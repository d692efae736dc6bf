/*
 * Binds the maps_fragment layout, a CoordinatorLayout holding a MapKit MapView and many overlay
 * controls and panels, to typed fields. inflate builds the tree and calls bind. bind looks up 24
 * children by ID in a fixed order and fills a 26-argument constructor. It stops at the first ID it
 * cannot find and throws with that ID's resource name. Once a binding exists, every field is
 * non-null, and the caller keeps the instance for the life of the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.yandex.mapkit.mapview.MapView;

import ru.lorririx.volga.ui.maps.widget.filter.MapsFilterExpandedView;
import ru.lorririx.volga.ui.maps.widget.path.MapsPathView;
import ru.lorririx.volga.ui.maps.widget.route.MapsRouteView;
import ru.lorririx.volga.ui.maps.widget.schedule.MapsScheduleView;
import ru.lorririx.volga.ui.maps.widget.search.MapsSearchBarView;
import ru.lorririx.volga.ui.maps.widget.station.MapsStationView;
import ru.lorririx.volga.ui.maps.widget.vehicle.MapsVehicleView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsFragmentBinding {
  private final CoordinatorLayout rootView;

  /**
   * Several fields drop the Btn spelling of their IDs: backButton is found by R.id.backBtn,
   * plusZoomButton by R.id.plusZoomBtn. When searching the layout, use the ID name, not the field
   * name.
   */
  public final ImageView backButton;

  public final ImageView blindButton;

  public final LinearLayout bottomPanel;

  /**
   * Typed as plain View, so any widget class under R.id.centerAnchor satisfies the lookup and no
   * cast is made.
   */
  public final View centerAnchor;

  /**
   * Not looked up by ID: it is the root itself and the same object that getRoot returns.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final ImageView curLocationButton;

  public final FrameLayout filterButton;

  public final MapsFilterExpandedView filterView;

  /**
   * The Yandex MapKit map widget, found under R.id.mapView like the other children.
   */
  public final MapView mapView;

  public final ImageView minusZoomButton;

  public final Button obtainPointButton;

  public final ImageView obtainPointIcon;

  public final LinearLayout obtainPointView;

  public final MapsPathView pathPanel;

  public final ImageView plusZoomButton;

  public final MapsRouteView routePanel;

  public final MapsScheduleView schedulePanel;

  public final MapsSearchBarView searchBarView;

  public final TextView searchPathButton;

  public final FrameLayout selectLocationView;

  public final TextView showRouteButton;

  public final FrameLayout showVehiclesButton;

  public final MapsStationView stationPanel;

  public final View topView;

  public final MapsVehicleView vehiclePanel;

  private MapsFragmentBinding(CoordinatorLayout rootView, ImageView backButton,
      ImageView blindButton, LinearLayout bottomPanel,
      View centerAnchor, CoordinatorLayout coordinatorRoot,
      ImageView curLocationButton, FrameLayout filterButton,
      MapsFilterExpandedView filterView, MapView mapView,
      ImageView minusZoomButton, Button obtainPointButton,
      ImageView obtainPointIcon, LinearLayout obtainPointView,
      MapsPathView pathPanel, ImageView plusZoomButton,
      MapsRouteView routePanel, MapsScheduleView schedulePanel,
      MapsSearchBarView searchBarView, TextView searchPathButton,
      FrameLayout selectLocationView, TextView showRouteButton,
      FrameLayout showVehiclesButton, MapsStationView stationPanel,
      View topView, MapsVehicleView vehiclePanel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blindButton = blindButton;
    this.bottomPanel = bottomPanel;
    this.centerAnchor = centerAnchor;
    this.coordinatorRoot = coordinatorRoot;
    this.curLocationButton = curLocationButton;
    this.filterButton = filterButton;
    this.filterView = filterView;
    this.mapView = mapView;
    this.minusZoomButton = minusZoomButton;
    this.obtainPointButton = obtainPointButton;
    this.obtainPointIcon = obtainPointIcon;
    this.obtainPointView = obtainPointView;
    this.pathPanel = pathPanel;
    this.plusZoomButton = plusZoomButton;
    this.routePanel = routePanel;
    this.schedulePanel = schedulePanel;
    this.searchBarView = searchBarView;
    this.searchPathButton = searchPathButton;
    this.selectLocationView = selectLocationView;
    this.showRouteButton = showRouteButton;
    this.showVehiclesButton = showVehiclesButton;
    this.stationPanel = stationPanel;
    this.topView = topView;
    this.vehiclePanel = vehiclePanel;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MapsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the root is added below at most once. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.maps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapsFragmentBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out of this block with id left at the failing ID. Only the return at
    // the end of the block leaves the method without throwing.
    missingId: {
      id = R.id.backBtn;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blindBtn;
      ImageView blindButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blindButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.centerAnchor;
      // No cast here: any view type under this ID is accepted.
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      // This cast runs between lookups. If the root is not a CoordinatorLayout, ClassCastException
      // is thrown here, so a wrong root type is reported before a missing curLocationBtn would be.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.curLocationBtn;
      ImageView curLocationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (curLocationButton == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      FrameLayout filterButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterView;
      // Casts to custom panel widgets throw ClassCastException if the layout declares a different
      // class under that ID, rather than reporting a missing view.
      MapsFilterExpandedView filterView = (MapsFilterExpandedView) ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.minusZoomBtn;
      ImageView minusZoomButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minusZoomButton == null) {
        break missingId;
      }

      id = R.id.obtainPointBtn;
      Button obtainPointButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (obtainPointButton == null) {
        break missingId;
      }

      id = R.id.obtainPointIcon;
      ImageView obtainPointIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (obtainPointIcon == null) {
        break missingId;
      }

      id = R.id.obtainPointView;
      LinearLayout obtainPointView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (obtainPointView == null) {
        break missingId;
      }

      id = R.id.pathPanel;
      MapsPathView pathPanel = (MapsPathView) ViewBindings.findChildViewById(rootView, id);
      if (pathPanel == null) {
        break missingId;
      }

      id = R.id.plusZoomBtn;
      ImageView plusZoomButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusZoomButton == null) {
        break missingId;
      }

      id = R.id.routePanel;
      MapsRouteView routePanel = (MapsRouteView) ViewBindings.findChildViewById(rootView, id);
      if (routePanel == null) {
        break missingId;
      }

      id = R.id.schedulePanel;
      MapsScheduleView schedulePanel = (MapsScheduleView) ViewBindings.findChildViewById(rootView, id);
      if (schedulePanel == null) {
        break missingId;
      }

      id = R.id.searchBarView;
      MapsSearchBarView searchBarView = (MapsSearchBarView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.searchPathBtn;
      TextView searchPathButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchPathButton == null) {
        break missingId;
      }

      id = R.id.selectLocationView;
      FrameLayout selectLocationView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLocationView == null) {
        break missingId;
      }

      id = R.id.showRouteBtn;
      TextView showRouteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showRouteButton == null) {
        break missingId;
      }

      id = R.id.showVehiclesBtn;
      FrameLayout showVehiclesButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (showVehiclesButton == null) {
        break missingId;
      }

      id = R.id.stationPanel;
      MapsStationView stationPanel = (MapsStationView) ViewBindings.findChildViewById(rootView, id);
      if (stationPanel == null) {
        break missingId;
      }

      id = R.id.topView;
      // Plain View, like centerAnchor, with no widget type required.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vehiclePanel;
      MapsVehicleView vehiclePanel = (MapsVehicleView) ViewBindings.findChildViewById(rootView, id);
      if (vehiclePanel == null) {
        break missingId;
      }

      // Repeats the root cast done for coordinatorRoot, so rootView and coordinatorRoot are stored
      // as the same instance.
      return new MapsFragmentBinding((CoordinatorLayout) rootView, backButton, blindButton,
          bottomPanel, centerAnchor, coordinatorRoot, curLocationButton, filterButton, filterView,
          mapView, minusZoomButton, obtainPointButton, obtainPointIcon, obtainPointView, pathPanel,
          plusZoomButton, routePanel, schedulePanel, searchBarView, searchPathButton,
          selectLocationView, showRouteButton, showVehiclesButton, stationPanel, topView,
          vehiclePanel);
    }
    // Example: if every lookup up to searchBarView succeeds and R.id.searchPathBtn is absent, id
    // still holds R.id.searchPathBtn here, and the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
