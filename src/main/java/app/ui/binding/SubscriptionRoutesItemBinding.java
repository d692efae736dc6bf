/*
 * Binds the subscription_routes_item layout, a LinearLayout holding an icon and two labels.
 * inflate creates the row, optionally adds it to parent and passes it to bind. bind requires
 * endStationLabel, routeIcon and routeLabel, and returns them with the root.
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

public final class SubscriptionRoutesItemBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView endStationLabel;

  public final ImageView routeIcon;

  public final TextView routeLabel;

  private SubscriptionRoutesItemBinding(LinearLayout rootView, TextView endStationLabel,
      ImageView routeIcon, TextView routeLabel) {
    this.rootView = rootView;
    this.endStationLabel = endStationLabel;
    this.routeIcon = routeIcon;
    this.routeLabel = routeLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscriptionRoutesItemBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.endStationLabel;
      TextView endStationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endStationLabel == null) {
        break missingId;
      }

      id = R.id.routeIcon;
      ImageView routeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeLabel;
      TextView routeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeLabel == null) {
        break missingId;
      }

      return new SubscriptionRoutesItemBinding((LinearLayout) rootView, endStationLabel, routeIcon, routeLabel);
    }
    // Example: a row missing routeIcon stops right after endStationLabel is found, so the message
    // names routeIcon and routeLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no one-argument overload, a caller inflating detached rows passes parent with false,
   * which still gives each row LayoutParams from parent.
   */
  public static SubscriptionRoutesItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_routes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
