/*
 * Wraps an already inflated card pass view tree, rooted at a LinearLayout, in typed references to
 * two ImageViews, three TextViews and an inner LinearLayout. Only bind is offered, so the tree
 * must come from elsewhere. bind either returns a fully populated binding or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class CardPassLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carNumberDots;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final TextView cardPassLabel;

  /**
   * cardPassLayout is a descendant found by id, a different view from rootView, which is reachable
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout cardPassLayout;

  @NonNull
  public final TextView cardPassValue;

  private CardPassLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carNumberDots, @NonNull ImageView cardIcon,
      @NonNull TextView cardNumberLabel, @NonNull TextView cardPassLabel,
      @NonNull LinearLayout cardPassLayout, @NonNull TextView cardPassValue) {
    this.rootView = rootView;
    this.carNumberDots = carNumberDots;
    this.cardIcon = cardIcon;
    this.cardNumberLabel = cardNumberLabel;
    this.cardPassLabel = cardPassLabel;
    this.cardPassLayout = cardPassLayout;
    this.cardPassValue = cardPassValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up six ids in the order carNumberDots, cardIcon, cardNumberLabel, cardPassLabel,
   * cardPassLayout, cardPassValue. id is reassigned before each lookup, so the exception names the
   * first one not found: for example cardNumberLabel, when the first two exist and it does not.
   */
  @NonNull
  public static CardPassLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.carNumberDots;
      ImageView carNumberDots = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (carNumberDots == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      TextView cardNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.cardPassLabel;
      TextView cardPassLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardPassLabel == null) {
        break missingId;
      }

      id = R.id.cardPassLayout;
      LinearLayout cardPassLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardPassLayout == null) {
        break missingId;
      }

      id = R.id.cardPassValue;
      TextView cardPassValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardPassValue == null) {
        break missingId;
      }

      // Each cast of a found view throws ClassCastException if the view with that id has a
      // different type. The root cast does the same when the root is not a LinearLayout.
      return new CardPassLayoutBinding((LinearLayout) rootView, carNumberDots, cardIcon,
          cardNumberLabel, cardPassLabel, cardPassLayout, cardPassValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
