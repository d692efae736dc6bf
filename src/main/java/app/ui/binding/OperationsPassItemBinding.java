/*
 * Binds the operations_pass_item row, a RelativeLayout with four text labels. inflate builds the
 * row and bind resolves the labels by ID in order. Construction fails on the first missing label,
 * so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class OperationsPassItemBinding {
  private final RelativeLayout rootView;

  public final TextView balanceLabel;

  public final TextView passAmountLabel;

  /**
   * The same object as the private root: bind assigns it straight from rootView, with no ID
   * lookup.
   */
  public final RelativeLayout itemRoot;

  public final TextView passTimeLabel;

  public final TextView passTitleLabel;

  private OperationsPassItemBinding(RelativeLayout rootView,
      TextView balanceLabel, TextView passAmountLabel,
      RelativeLayout itemRoot, TextView passTimeLabel,
      TextView passTitleLabel) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.passAmountLabel = passAmountLabel;
    this.itemRoot = itemRoot;
    this.passTimeLabel = passTimeLabel;
    this.passTitleLabel = passTitleLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OperationsPassItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating detached. If it is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.operations_pass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OperationsPassItemBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Order of checks: balanceLabel, passAmountLabel, then passTimeLabel, passTitleLabel. A break
    // leaves id at the first absent one.
    missingId: {
      id = R.id.balanceLabel;
      TextView balanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.passAmountLabel;
      TextView passAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passAmountLabel == null) {
        break missingId;
      }

      // Casts the root between lookups. A non-RelativeLayout root throws ClassCastException here,
      // before the two time and title labels are checked.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.passTimeLabel;
      TextView passTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTimeLabel == null) {
        break missingId;
      }

      id = R.id.passTitleLabel;
      TextView passTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTitleLabel == null) {
        break missingId;
      }

      return new OperationsPassItemBinding((RelativeLayout) rootView, balanceLabel,
          passAmountLabel, itemRoot, passTimeLabel, passTitleLabel);
    }
    // Reached only through a break, so id is always an ID that was actually searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
