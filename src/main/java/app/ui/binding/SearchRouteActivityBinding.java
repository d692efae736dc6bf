/*
 * Binds the search_route_activity screen layout, whose root must be a ConstraintLayout: two
 * SearchStationView fields for the start and the end, a swap button, an "or" label, a route field,
 * a search button, a title and a toolbar. The inflate overloads build the tree, and the
 * one-argument form has no parent and never attaches. bind looks up all eight IDs in a fixed
 * order. It returns the holder only when each is found, and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorririx.volga.ui.searchroute.SearchStationView;
import ru.datapax.izhevsk.R;

public final class SearchRouteActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchStationView fromView;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView routeEdit;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final ImageView swapBtn;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final SearchStationView toView;

  @NonNull
  public final Toolbar toolbar;

  private SearchRouteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchStationView fromView, @NonNull TextView orLabel, @NonNull TextView routeEdit,
      @NonNull Button searchBtn, @NonNull ImageView swapBtn, @NonNull TextView titleLabel,
      @NonNull SearchStationView toView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fromView = fromView;
    this.orLabel = orLabel;
    this.routeEdit = routeEdit;
    this.searchBtn = searchBtn;
    this.swapBtn = swapBtn;
    this.titleLabel = titleLabel;
    this.toView = toView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.search_route_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRouteActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fromView, orLabel, routeEdit, searchBtn, swapBtn, titleLabel, toView, toolbar.
    // If the first five are found and titleLabel is not, id holds titleLabel at the break, and
    // toView and toolbar are never looked up.
    missingId: {
      id = R.id.fromView;
      // fromView and toView have the same type but separate IDs, so each field gets its own view.
      SearchStationView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.orLabel;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.routeEdit;
      // routeEdit is held as a TextView, so the view under this ID must be a TextView or a
      // subclass of it.
      TextView routeEdit = ViewBindings.findChildViewById(rootView, id);
      if (routeEdit == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.swapBtn;
      ImageView swapBtn = ViewBindings.findChildViewById(rootView, id);
      if (swapBtn == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toView;
      SearchStationView toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchRouteActivityBinding((ConstraintLayout) rootView, fromView, orLabel,
          routeEdit, searchBtn, swapBtn, titleLabel, toView, toolbar);
    }
    // id is the ID whose lookup failed, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
