/*
 * Binds the search_station_view layout, whose views are inflated straight into a parent ViewGroup,
 * so the parent itself serves as the root. inflate must get a parent: it adds the layout's views
 * to it and then binds that parent. bind finds the location label, map button, station label and
 * station layout by ID in order and throws a NullPointerException naming the first one missing.
 * The root is held only as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class SearchStationViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final FrameLayout mapBtn;

  @NonNull
  public final TextView stationLabel;

  @NonNull
  public final LinearLayout stationLayout;

  private SearchStationViewBinding(@NonNull View rootView, @NonNull TextView locationLabel,
      @NonNull FrameLayout mapBtn, @NonNull TextView stationLabel,
      @NonNull LinearLayout stationLayout) {
    this.rootView = rootView;
    this.locationLabel = locationLabel;
    this.mapBtn = mapBtn;
    this.stationLabel = stationLabel;
    this.stationLayout = stationLayout;
  }

  @NonNull
  public static SearchStationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, the two-argument inflate adds the inflated views
    // into parent and returns parent.
    inflater.inflate(R.layout.search_station_view, parent);
    // parent is bound as the root, so the lookups cover every view below parent, including any
    // that were there before this call; these IDs must be unique within it.
    return bind(parent);
  }

  @NonNull
  public static SearchStationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.mapBtn;
      FrameLayout mapBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.stationLabel;
      TextView stationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationLabel == null) {
        break missingId;
      }

      id = R.id.stationLayout;
      LinearLayout stationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationLayout == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View and may be any ViewGroup
      // the layout was inflated into.
      return new SearchStationViewBinding(rootView, locationLabel, mapBtn, stationLabel,
          stationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
