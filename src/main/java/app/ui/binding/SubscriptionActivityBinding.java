/*
 * Binds the subscription_activity layout, a LinearLayout root with a toolbar, a content
 * LinearLayout, a ProgressBar, two RecyclerViews, two buttons and two labels. Either inflate
 * overload creates the root and hands it to bind, which checks all nine children in alphabetical
 * id order and returns an object holding them. Callers use getRoot for the root and the public
 * fields for the children. The object keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionActivityBinding {
  /**
   * Target of the root cast in bind; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final ProgressBar emptyProgress;

  public final Button resetBtn;

  public final RecyclerView routesRecycler;

  public final Button saveBtn;

  public final TextView selectedLabel;

  public final RecyclerView selectedRoutesRecycler;

  public final TextView stationLabel;

  public final Toolbar toolbar;

  private SubscriptionActivityBinding(LinearLayout rootView, LinearLayout contentLayout,
      ProgressBar emptyProgress, Button resetBtn, RecyclerView routesRecycler, Button saveBtn,
      TextView selectedLabel, RecyclerView selectedRoutesRecycler, TextView stationLabel,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyProgress = emptyProgress;
    this.resetBtn = resetBtn;
    this.routesRecycler = routesRecycler;
    this.saveBtn = saveBtn;
    this.selectedLabel = selectedLabel;
    this.selectedRoutesRecycler = selectedRoutesRecycler;
    this.stationLabel = stationLabel;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscriptionActivityBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run contentLayout, emptyProgress, resetBtn, routesRecycler, saveBtn, selectedLabel,
    // selectedRoutesRecycler, stationLabel, toolbar. If saveBtn and toolbar are both missing, the
    // error names saveBtn, because the block is left at the first null.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyProgress;
      ProgressBar emptyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (emptyProgress == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.routesRecycler;
      RecyclerView routesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (routesRecycler == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectedLabel;
      TextView selectedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLabel == null) {
        break missingId;
      }

      id = R.id.selectedRoutesRecycler;
      RecyclerView selectedRoutesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectedRoutesRecycler == null) {
        break missingId;
      }

      id = R.id.stationLabel;
      TextView stationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stationLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups. The root cast comes last, so a missing child is
      // reported even when the root class is also wrong.
      return new SubscriptionActivityBinding((LinearLayout) rootView, contentLayout, emptyProgress, resetBtn, routesRecycler, saveBtn, selectedLabel, selectedRoutesRecycler, stationLabel, toolbar);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given LayoutParams
   * from a container.
   */
  public static SubscriptionActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the new LinearLayout rather than parent. A
    // non-null parent only supplies LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.subscription_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. bind runs after the add, so if bind
      // throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
