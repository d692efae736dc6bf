/*
 * Inflates the main services layout directly into a given parent and binds its single recycler,
 * keeping the parent as the root. bind fails with the id's resource name when the recycler is not
 * among the parent's descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MainServicesViewBinding {
  /**
   * The parent passed to inflateInto, since the inflated views are attached to it rather than
   * returned as their own root.
   */
  private final View root;

  public final RecyclerView servicesRecycler;

  private MainServicesViewBinding(View root, RecyclerView servicesRecycler) {
    this.root = root;
    this.servicesRecycler = servicesRecycler;
  }

  public static MainServicesViewBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches at once. Calling inflateInto twice on one parent adds a second copy, and bind then
    // finds the recycler of the earlier copy first.
    inflater.inflate(R.layout.main_services_view, parent);
    return bind(parent);
  }

  public static MainServicesViewBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.servicesRecycler;
      RecyclerView servicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecycler == null) {
        break missingId;
      }

      return new MainServicesViewBinding(rootView, servicesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
