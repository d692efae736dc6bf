/*
 * Binds the maps_filter_plates_item layout, whose root must be a LinearLayout, to a body layout, a
 * close button, a route label and a tail view. inflate builds the tree, adds it to the parent only
 * on request, and calls bind. bind checks the four IDs in order and throws a NullPointerException
 * naming the first one missing. The children are kept as public final fields, and getRoot returns
 * the root.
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

public final class MapsFilterPlatesItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView routeLabel;

  @NonNull
  public final View tailView;

  private MapsFilterPlatesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyView, @NonNull ImageView closeBtn, @NonNull TextView routeLabel,
      @NonNull View tailView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.closeBtn = closeBtn;
    this.routeLabel = routeLabel;
    this.tailView = tailView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsFilterPlatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_filter_plates_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsFilterPlatesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bodyView, closeBtn, routeLabel, tailView; with only routeLabel absent, id is
    // routeLabel when the break happens and the error names it.
    missingId: {
      id = R.id.bodyView;
      LinearLayout bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // closeBtn is found within this item's own root, so the same ID used in other layouts causes
      // no clash.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.routeLabel;
      TextView routeLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeLabel == null) {
        break missingId;
      }

      id = R.id.tailView;
      View tailView = ViewBindings.findChildViewById(rootView, id);
      if (tailView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new MapsFilterPlatesItemBinding((LinearLayout) rootView, bodyView, closeBtn,
          routeLabel, tailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
