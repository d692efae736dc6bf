/*
 * Binds menu_activity, which needs only its close button resolved under a RelativeLayout root. The
 * no-parent inflate delegates to the three-argument form, which inflates and then calls bind; bind
 * throws with the button's resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class MenuActivityBinding {
  private final RelativeLayout rootView;

  public final ImageView closeBtn;

  private MenuActivityBinding(RelativeLayout rootView, ImageView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MenuActivityBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  public static MenuActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the view is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MenuActivityBinding((RelativeLayout) rootView, closeBtn);
    }
    // Reached only when closeBtn was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
