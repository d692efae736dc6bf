/*
 * Binds one list item built from the blind_routes_item layout, whose CardView root holds a
 * last-station label and a route-name label. inflate attaches the item only on request and then
 * delegates to bind. bind finds both labels by id and throws for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class RenviDorItemBinding {
  /**
   * Must be a CardView; bind casts the root only after both labels are found.
   */
  private final CardView root;

  public final TextView lastStationLabel;

  public final TextView routeNameLabel;

  private RenviDorItemBinding(CardView root, TextView lastStationLabel, TextView routeNameLabel) {
    this.root = root;
    this.lastStationLabel = lastStationLabel;
    this.routeNameLabel = routeNameLabel;
  }

  public CardView getRoot() {
    return root;
  }

  public static RenviDorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout parameters without attaching; attaching with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.blind_routes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RenviDorItemBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lastStationLabel;
      TextView lastStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastStationLabel == null) {
        break missingId;
      }

      id = R.id.routeNameLabel;
      TextView routeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeNameLabel == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both lookups have already
      // passed.
      return new RenviDorItemBinding((CardView) rootView, lastStationLabel, routeNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
