/*
 * Binds the blind routes list screen built from blind_routes_list_activity. It is a RelativeLayout
 * root holding a back button, an empty-state text, a progress bar, a search field with its button,
 * and two recyclers. The one-argument inflate leaves the root detached, and the three-argument one
 * may attach it; both call bind. bind looks up the seven children in field order and builds the
 * binding only when all are present, so every public field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class RenviDorListActivityBinding {
  private final RelativeLayout root;

  /**
   * A LinearLayout used as a button; the layout must declare backBtn with that type, or the typed
   * assignment in bind throws ClassCastException.
   */
  public final LinearLayout backBtn;

  public final TextView emptyView;

  public final ProgressBar progress;

  public final RecyclerView routesRecycler;

  public final ImageView searchBtn;

  /**
   * Must be an EditText in the layout; a plain TextView with this id would fail the typed
   * assignment in bind.
   */
  public final EditText searchText;

  public final RecyclerView vehicleTypeRecycler;

  private RenviDorListActivityBinding(RelativeLayout root, LinearLayout backBtn,
      TextView emptyView, ProgressBar progress, RecyclerView routesRecycler, ImageView searchBtn,
      EditText searchText, RecyclerView vehicleTypeRecycler) {
    this.root = root;
    this.backBtn = backBtn;
    this.emptyView = emptyView;
    this.progress = progress;
    this.routesRecycler = routesRecycler;
    this.searchBtn = searchBtn;
    this.searchText = searchText;
    this.vehicleTypeRecycler = vehicleTypeRecycler;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static RenviDorListActivityBinding inflate(LayoutInflater inflater) {
    // A null parent and a false flag mean the root gets no parent layout parameters and is never
    // attached here.
    return inflate(inflater, null, false);
  }

  public static RenviDorListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind_routes_list_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RenviDorListActivityBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.routesRecycler;
      RecyclerView routesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (routesRecycler == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.vehicleTypeRecycler;
      RecyclerView vehicleTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeRecycler == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step, so a root of another type fails only after all
      // seven lookups succeed.
      return new RenviDorListActivityBinding((RelativeLayout) rootView, backBtn, emptyView,
          progress, routesRecycler, searchBtn, searchText, vehicleTypeRecycler);
    }
    // Example: if searchBtn is missing, the first four lookups succeed, id becomes R.id.searchBtn,
    // the break skips searchText and vehicleTypeRecycler, and the message names searchBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
