/*
 * Exposes the views of one main_card_item row under its LinearLayout root. inflate creates the
 * layout with the parent's layout parameters and delegates to bind. bind resolves each required
 * child in a fixed order and throws a NullPointerException naming the first id not found, so every
 * public field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class MainCardItemBinding {
  private final LinearLayout rootView;

  public final ImageView blockedIcon;

  public final TextView cashValue;

  public final ImageView icon;

  public final TextView numberLabel;

  public final TextView passValue;

  /**
   * Private, leaving bind as the only way to build an instance.
   */
  private MainCardItemBinding(LinearLayout rootView, ImageView blockedIcon,
      TextView cashValue, ImageView icon, TextView numberLabel,
      TextView passValue) {
    this.rootView = rootView;
    this.blockedIcon = blockedIcon;
    this.cashValue = cashValue;
    this.icon = icon;
    this.numberLabel = numberLabel;
    this.passValue = passValue;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainCardItemBinding bind(View rootView) {
    int id;
    // Example: if only numberLabel is absent, the three earlier lookups succeed, id becomes
    // R.id.numberLabel, the break leaves it there for the message below, and passValue is never
    // looked up.
    missingId: {
      id = R.id.blockedIcon;
      ImageView blockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockedIcon == null) {
        break missingId;
      }

      id = R.id.cashValue;
      TextView cashValue = ViewBindings.findChildViewById(rootView, id);
      if (cashValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.passValue;
      TextView passValue = ViewBindings.findChildViewById(rootView, id);
      if (passValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainCardItemBinding((LinearLayout) rootView, blockedIcon, cashValue, icon,
          numberLabel, passValue);
    }
    // Converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MainCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is added only when attachToParent is true; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.main_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
