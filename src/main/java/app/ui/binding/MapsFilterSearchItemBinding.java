/*
 * Binds the maps_filter_search_item layout, a LinearLayout root with a routeIcon image and a
 * routeLabel text, so callers can fill a row without repeated ID lookups. inflate builds the row
 * and passes it to bind, which returns only once both children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class MapsFilterSearchItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeLabel;

  private MapsFilterSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView routeIcon, @NonNull TextView routeLabel) {
    this.rootView = rootView;
    this.routeIcon = routeIcon;
    this.routeLabel = routeLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsFilterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params taken from that
    // parent. With attachToParent true, the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.maps_filter_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsFilterSearchItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.routeIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeLabel;
      TextView routeLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeLabel == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new MapsFilterSearchItemBinding((LinearLayout) rootView, routeIcon, routeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
