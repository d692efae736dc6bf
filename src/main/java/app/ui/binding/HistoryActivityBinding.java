/*
 * Binds the history_activity layout, whose LinearLayout root has a toolbar as its only named
 * child. Callers inflate it with or without a parent. bind then resolves the toolbar, or throws
 * with its resource name if the toolbar is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class HistoryActivityBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private HistoryActivityBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistoryActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is handed a root of another
      // type.
      return new HistoryActivityBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HistoryActivityBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  public static HistoryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
