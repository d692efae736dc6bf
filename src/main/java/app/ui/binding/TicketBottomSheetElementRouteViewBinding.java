/*
 * Binds the ticket_bottom_sheet_element_route_view layout into an existing parent and exposes its
 * routeFrom and routeTo labels. inflate attaches the layout to the required parent and then binds
 * that parent, so the stored root is the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TicketBottomSheetElementRouteViewBinding {
  private final View rootView;

  public final TextView routeFrom;

  public final TextView routeTo;

  private TicketBottomSheetElementRouteViewBinding(View rootView, TextView routeFrom,
      TextView routeTo) {
    this.rootView = rootView;
    this.routeFrom = routeFrom;
    this.routeTo = routeTo;
  }

  public static TicketBottomSheetElementRouteViewBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.routeFrom;
      TextView routeFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeFrom == null) {
        break missingId;
      }

      id = R.id.routeTo;
      TextView routeTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeTo == null) {
        break missingId;
      }

      return new TicketBottomSheetElementRouteViewBinding((View) rootView, routeFrom, routeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TicketBottomSheetElementRouteViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is mandatory because inflation attaches into it and the lookups below search it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ticket_bottom_sheet_element_route_view, parent);
    // bind searches all of parent's children, so views that parent already held before this call
    // are included in the ID search.
    return bind(parent);
  }
}
