/*
 * Binds the cards_plane_list_item layout, whose root must be a FrameLayout, and exposes typed
 * references to its blockedIcon and cardIcon images and its numberLabel text. Callers either
 * inflate a new view tree or bind an existing one; inflate hands its result to bind, which
 * resolves the children once and keeps them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class CardsPlaneListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blockedIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView numberLabel;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private CardsPlaneListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blockedIcon, @NonNull ImageView cardIcon,
      @NonNull TextView numberLabel) {
    this.rootView = rootView;
    this.blockedIcon = blockedIcon;
    this.cardIcon = cardIcon;
    this.numberLabel = numberLabel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsPlaneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens on the next lines, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cards_plane_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsPlaneListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blockedIcon;
      ImageView blockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockedIcon == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      return new CardsPlaneListItemBinding((FrameLayout) rootView, blockedIcon, cardIcon,
          numberLabel);
    }
    // id still holds the value set just before the failed lookup. For example, if blockedIcon is
    // found but cardIcon is not, the message names cardIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
