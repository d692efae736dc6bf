/*
 * Binds the operations_activity screen layout, whose root must be a ConstraintLayout, to its app
 * bar, coordinator, operations list, swipe-refresh container and toolbar. Both inflate overloads
 * feed the inflated tree into bind; the one-argument form uses no parent and never attaches. bind
 * looks up the five IDs in a fixed order and returns a holder only if all of them resolve.
 * Otherwise it throws a NullPointerException naming the first missing ID. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.datapax.izhevsk.R;

public final class OperationsActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView operationsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private OperationsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView operationsRecycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.operationsRecycler = operationsRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are made for the root, so its own layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the code below decides whether to attach.
    View root = inflater.inflate(R.layout.operations_activity, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order appBar, coordinator, operationsRecycler, swipeRefresh, toolbar sets which ID is
    // reported: with only swipeRefresh absent, the message names swipeRefresh.
    missingId: {
      id = R.id.appBar;
      // Each lookup searches the whole tree below the root, not the root itself, so views nested
      // in other views resolve the same way as direct children.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.operationsRecycler;
      RecyclerView operationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or the cast throws ClassCastException.
      return new OperationsActivityBinding((ConstraintLayout) rootView, appBar, coordinator,
          operationsRecycler, swipeRefresh, toolbar);
    }
    // id is the ID that failed, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
