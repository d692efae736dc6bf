/*
 * Binds the menu fragment layout, whose RelativeLayout root contains a dashboard recycler. inflate
 * creates the tree and hands its root to bind, which looks up the recycler and throws with its id
 * if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MenuFragmentBinding {
  private final RelativeLayout root;

  public final RecyclerView dashboardRecycler;

  private MenuFragmentBinding(RelativeLayout root, RecyclerView dashboardRecycler) {
    this.root = root;
    this.dashboardRecycler = dashboardRecycler;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static MenuFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent false, the root stays
    // detached for the caller.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuFragmentBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dashboardRecycler;
      RecyclerView dashboardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecycler == null) {
        break missingId;
      }

      // The cast follows the recycler lookup, so a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-view exception.
      return new MenuFragmentBinding((RelativeLayout) rootView, dashboardRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
