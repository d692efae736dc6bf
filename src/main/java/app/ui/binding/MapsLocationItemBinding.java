/*
 * Binds the maps_location_item layout, a LinearLayout with a divider view and a title label, for
 * use as a list row. inflate creates the row and bind checks that both children exist before
 * building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsLocationItemBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final TextView titleLabel;

  private MapsLocationItemBinding(LinearLayout rootView, View divider,
      TextView titleLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleLabel = titleLabel;
  }

  public static MapsLocationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so a list adapter can pass its parent for layout params with
    // attachToParent false. The adapter then adds the row itself later.
    View root = inflater.inflate(R.layout.maps_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapsLocationItemBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The divider is looked up first. If both IDs are absent, the exception names R.id.divider,
    // not titleLabel.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // ClassCastException here if the row's root is not a LinearLayout.
      return new MapsLocationItemBinding((LinearLayout) rootView, divider, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
