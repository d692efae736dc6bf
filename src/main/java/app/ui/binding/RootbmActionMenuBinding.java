/*
 * Binds rootbm_action_menu by inflating it into a required parent and then locating its icon below
 * that parent. bind throws a NullPointerException carrying the icon's resource name when no child
 * with that id exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class RootbmActionMenuBinding {
  private final View rootView;

  public final ImageView icon;

  private RootbmActionMenuBinding(View rootView, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  /**
   * Accepts any ViewGroup root without a cast; only the icon id must be present.
   */
  public static RootbmActionMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new RootbmActionMenuBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RootbmActionMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rootbm_action_menu, parent);
    // The inflated content now sits inside parent, so the lookup runs there.
    return bind(parent);
  }
}
