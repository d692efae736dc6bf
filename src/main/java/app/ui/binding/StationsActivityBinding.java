/*
 * Binds the stations_activity layout, a RelativeLayout holding a toolbar, a list title label and a
 * StationsRecyclerView. inflate builds the tree for an activity or parent and calls bind. bind
 * finds the three children by ID and refuses to build the holder if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.lorririx.volga.ui.widget.stations.StationsRecyclerView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class StationsActivityBinding {
  private final RelativeLayout rootView;

  public final TextView listTitleLabel;

  public final StationsRecyclerView stationsRecycler;

  public final Toolbar toolbar;

  private StationsActivityBinding(RelativeLayout rootView,
      TextView listTitleLabel, StationsRecyclerView stationsRecycler,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.listTitleLabel = listTitleLabel;
    this.stationsRecycler = stationsRecycler;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Activity form: passes a null parent and false, so the root has no parent-derived layout params
   * and is not attached.
   */
  public static StationsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StationsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.stations_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StationsActivityBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Order of checks: listTitleLabel, stationsRecycler, toolbar. Each break leaves id at the
    // first absent one.
    missingId: {
      id = R.id.listTitleLabel;
      TextView listTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listTitleLabel == null) {
        break missingId;
      }

      id = R.id.stationsRecycler;
      // Casting to the custom StationsRecyclerView throws ClassCastException if the layout uses
      // another list class under this ID.
      StationsRecyclerView stationsRecycler = (StationsRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stationsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new StationsActivityBinding((RelativeLayout) rootView, listTitleLabel,
          stationsRecycler, toolbar);
    }
    // Example: if only R.id.toolbar is missing, id still holds it here, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
