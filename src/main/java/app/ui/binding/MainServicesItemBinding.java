/*
 * Binds one main-services item layout whose LinearLayout root holds an icon and a label. inflate
 * builds the item, attaches it only on request and passes the root to bind. bind finds both
 * children by id and fails on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MainServicesItemBinding {
  private final LinearLayout root;

  public final ImageView serviceIcon;

  public final TextView serviceLabel;

  /**
   * Same object as root, because bind passes the cast root view for both.
   */
  public final LinearLayout layout;

  private MainServicesItemBinding(LinearLayout root, ImageView serviceIcon, TextView serviceLabel,
      LinearLayout layout) {
    this.root = root;
    this.serviceIcon = serviceIcon;
    this.serviceLabel = serviceLabel;
    this.layout = layout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static MainServicesItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters here; the item is added
    // to it below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainServicesItemBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.serviceIcon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      // The root view is exposed both as the root and as the item layout.
      LinearLayout layout = (LinearLayout) rootView;
      // The cast above runs only after both children are found, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new MainServicesItemBinding(layout, serviceIcon, serviceLabel, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
