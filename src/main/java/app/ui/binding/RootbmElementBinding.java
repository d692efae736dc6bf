/*
 * Binds one rootbm element layout: a ConstraintLayout root holding an anchor view, an icon, a
 * title and an unread counter. inflate creates the element, attaches it only on request and calls
 * bind. bind looks up the four children by id in that order and throws for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class RootbmElementBinding {
  private final ConstraintLayout root;

  /**
   * Typed only as View, so any view class carrying the centerAnchor id satisfies bind.
   */
  public final View centerAnchor;

  /**
   * Bound from the id rootmbm_element_icon, whose spelling differs from both this field and the
   * class name.
   */
  public final ImageView icon;

  /**
   * Bound from the id rootmbm_element_title.
   */
  public final TextView title;

  /**
   * Bound from the id unreadCounterLabel.
   */
  public final TextView unreadCounter;

  private RootbmElementBinding(ConstraintLayout root, View centerAnchor, ImageView icon,
      TextView title, TextView unreadCounter) {
    this.root = root;
    this.centerAnchor = centerAnchor;
    this.icon = icon;
    this.title = title;
    this.unreadCounter = unreadCounter;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static RootbmElementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rootbm_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RootbmElementBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.centerAnchor;
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      id = R.id.rootmbm_element_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rootmbm_element_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unreadCounterLabel;
      TextView unreadCounter = ViewBindings.findChildViewById(rootView, id);
      if (unreadCounter == null) {
        break missingId;
      }

      // Casting the root comes last, so a root other than ConstraintLayout throws
      // ClassCastException after all four lookups succeed.
      return new RootbmElementBinding((ConstraintLayout) rootView, centerAnchor, icon, title,
          unreadCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
