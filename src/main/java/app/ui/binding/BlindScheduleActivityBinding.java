/*
 * Holds references to the ten child views of the blind schedule activity layout plus its root, so
 * callers reach them without their own lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up every child by id in a fixed order and builds the binding
 * only once all ten are found; the root itself is cast to LinearLayout rather than looked up. The
 * first absent child stops the lookups, and its name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.lorririx.volga.ui.maps.widget.MapRouteTitleView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class BlindScheduleActivityBinding {
  /**
   * Root of the inflated tree; bind requires it to be a LinearLayout, and it is exposed only
   * through getRoot.
   */
  private final LinearLayout root;

  public final LinearLayout backBtn;

  public final TextView dateLabel;

  public final LinearLayout dateLayout;

  public final TextView emptyLabel;

  public final ProgressBar progress;

  /**
   * Bound from the id route_title_view, whose spelling differs from this field's name.
   */
  public final MapRouteTitleView routeTitleView;

  public final RecyclerView scheduleRecycler;

  public final TextView scheduleTitle;

  public final TextView titleLabel;

  public final RecyclerView vehiclesRecycler;

  private BlindScheduleActivityBinding(LinearLayout root, LinearLayout backBtn, TextView dateLabel,
      LinearLayout dateLayout, TextView emptyLabel, ProgressBar progress,
      MapRouteTitleView routeTitleView, RecyclerView scheduleRecycler, TextView scheduleTitle,
      TextView titleLabel, RecyclerView vehiclesRecycler) {
    this.root = root;
    this.backBtn = backBtn;
    this.dateLabel = dateLabel;
    this.dateLayout = dateLayout;
    this.emptyLabel = emptyLabel;
    this.progress = progress;
    this.routeTitleView = routeTitleView;
    this.scheduleRecycler = scheduleRecycler;
    this.scheduleTitle = scheduleTitle;
    this.titleLabel = titleLabel;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static BlindScheduleActivityBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout parameters from a parent and stays
    // detached for the caller to attach, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  public static BlindScheduleActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false still lets a non-null parent supply layout parameters for the
    // root, while the actual attach is left to the flag below.
    View root = inflater.inflate(R.layout.blind_schedule_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast sits in the constructor call, so a root of another type throws
   * ClassCastException only after all ten lookups succeed.
   */
  public static BlindScheduleActivityBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches through rootView's children, so it returns null when rootView
      // is not a ViewGroup, and then this first check already fails.
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.route_title_view;
      MapRouteTitleView routeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (routeTitleView == null) {
        break missingId;
      }

      id = R.id.scheduleRecycler;
      RecyclerView scheduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.vehiclesRecycler;
      RecyclerView vehiclesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      return new BlindScheduleActivityBinding((LinearLayout) rootView, backBtn, dateLabel,
          dateLayout, emptyLabel, progress, routeTitleView, scheduleRecycler, scheduleTitle,
          titleLabel, vehiclesRecycler);
    }
    // Example: if backBtn and dateLabel are found but dateLayout is not, id still holds
    // R.id.dateLayout here, the message names it in the form package:id/dateLayout, and the seven
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
