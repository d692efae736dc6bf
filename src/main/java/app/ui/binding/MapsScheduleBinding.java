/*
 * Binds the schedule panel of the maps screen, whose views are inflated straight into a container
 * the caller supplies rather than under a root of their own. inflate attaches the layout's views
 * to parent and then binds parent itself, so the stored root is that container and there is no
 * getRoot accessor. bind looks up fifteen children in a fixed order, from addressLabel through
 * vehiclesRecycler. It throws a NullPointerException naming the first missing id. The fields
 * include three RecyclerViews, the from-station, to-station and date rows, a progress bar and an
 * emptyLabel text.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.datapax.izhevsk.R;

public final class MapsScheduleBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to inflate or bind, not a
   * view of a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView fromStationLabel;

  @NonNull
  public final LinearLayout fromStationLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView scheduleRecycler;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final RecyclerView subNamesRecycler;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView toStationLabel;

  @NonNull
  public final LinearLayout toStationLayout;

  @NonNull
  public final RecyclerView vehiclesRecycler;

  /**
   * Fields are assigned once here and are final, so a binding never changes which views it refers
   * to. Rebinding needs a new instance from bind.
   */
  private MapsScheduleBinding(@NonNull View rootView, @NonNull TextView addressLabel,
      @NonNull RelativeLayout contentLayout, @NonNull TextView dateLabel,
      @NonNull LinearLayout dateLayout, @NonNull TextView emptyLabel,
      @NonNull TextView fromStationLabel, @NonNull LinearLayout fromStationLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView scheduleRecycler,
      @NonNull TextView scheduleTitle, @NonNull RecyclerView subNamesRecycler,
      @NonNull TextView titleLabel, @NonNull TextView toStationLabel,
      @NonNull LinearLayout toStationLayout, @NonNull RecyclerView vehiclesRecycler) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.contentLayout = contentLayout;
    this.dateLabel = dateLabel;
    this.dateLayout = dateLayout;
    this.emptyLabel = emptyLabel;
    this.fromStationLabel = fromStationLabel;
    this.fromStationLayout = fromStationLayout;
    this.progressBar = progressBar;
    this.scheduleRecycler = scheduleRecycler;
    this.scheduleTitle = scheduleTitle;
    this.subNamesRecycler = subNamesRecycler;
    this.titleLabel = titleLabel;
    this.toStationLabel = toStationLabel;
    this.toStationLayout = toStationLayout;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  @NonNull
  public static MapsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the detached-inflation bindings, parent is mandatory because the views have nowhere
    // else to go. The check fails with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it, so
    // after this call parent already contains them.
    inflater.inflate(R.layout.maps_schedule_view, parent);
    // Binding parent rather than an inflated view makes the container the starting point for every
    // lookup.
    return MapsScheduleBinding.bind(parent);
  }

  @NonNull
  public static MapsScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in declaration order, and each break skips the constructor with
    // id left at the view that was not found. For example, a layout lacking dateLayout stops with
    // id equal to R.id.dateLayout, after addressLabel, contentLayout and dateLabel were found.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.fromStationLabel;
      TextView fromStationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromStationLabel == null) {
        break missingId;
      }

      id = R.id.fromStationLayout;
      LinearLayout fromStationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromStationLayout == null) {
        break missingId;
      }

      // The field is named progressBar but the resource id is progress. Renaming the id in the
      // layout therefore requires changing this line too.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleRecycler;
      RecyclerView scheduleRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.subNamesRecycler;
      RecyclerView subNamesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subNamesRecycler == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toStationLabel;
      TextView toStationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toStationLabel == null) {
        break missingId;
      }

      id = R.id.toStationLayout;
      LinearLayout toStationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toStationLayout == null) {
        break missingId;
      }

      id = R.id.vehiclesRecycler;
      RecyclerView vehiclesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new MapsScheduleBinding(rootView, addressLabel, contentLayout, dateLabel, dateLayout,
          emptyLabel, fromStationLabel, fromStationLayout, progressBar, scheduleRecycler,
          scheduleTitle, subNamesRecycler, titleLabel, toStationLabel, toStationLayout,
          vehiclesRecycler);
    }
    // This is reached only through a break, where id is always one of the fifteen ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
