/*
 * Binds the scan activity layout: a RelativeLayout root with a title label and an appcompat
 * Toolbar. The root is exposed twice, as root and as layout. bind takes the root from the given
 * view rather than searching for it, then looks up the label and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ScanActivityBinding {
  private final RelativeLayout root;

  /**
   * Same object as root.
   */
  public final RelativeLayout layout;

  public final TextView titleLabel;

  public final Toolbar toolbar;

  private ScanActivityBinding(RelativeLayout root, RelativeLayout layout, TextView titleLabel,
      Toolbar toolbar) {
    this.root = root;
    this.layout = layout;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ScanActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScanActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScanActivityBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once. The root is not found through findChildViewById, which
      // searches only the root's children and would never match the root itself.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScanActivityBinding((RelativeLayout) rootView, layout, titleLabel, toolbar);
    }
    // Example: with titleLabel present but no toolbar, id is R.id.toolbar when the block is left,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
