/*
 * Holds the views of one unique_pass_item entry under its FrameLayout root. inflate creates the
 * entry with the parent's layout parameters, adds it only when asked, and delegates to bind. bind
 * checks each required id in order and throws a NullPointerException naming the first one absent,
 * so a returned instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class UniquePassItemBinding {
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  public final View boughtMark;

  public final TextView priceLabel;

  public final TextView titleLabel;

  private UniquePassItemBinding(FrameLayout rootView, View boughtMark,
      TextView priceLabel, TextView titleLabel) {
    this.rootView = rootView;
    this.boughtMark = boughtMark;
    this.priceLabel = priceLabel;
    this.titleLabel = titleLabel;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static UniquePassItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Example: if boughtMark is found but priceLabel is not, id is left as R.id.priceLabel and
      // titleLabel is never looked up.
      id = R.id.boughtMark;
      View boughtMark = ViewBindings.findChildViewById(rootView, id);
      if (boughtMark == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new UniquePassItemBinding((FrameLayout) rootView, boughtMark, priceLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UniquePassItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.unique_pass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
