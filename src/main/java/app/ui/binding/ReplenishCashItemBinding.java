/*
 * Binds one replenish_cash_item cell, a SquareFrameLayout holding a single price label. inflate
 * creates the cell, and bind looks up priceLabel and throws with its resource name if the cell
 * lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.lorririx.volga.ui.widget.SquareFrameLayout;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ReplenishCashItemBinding {
  private final SquareFrameLayout rootView;

  public final TextView priceLabel;

  private ReplenishCashItemBinding(SquareFrameLayout rootView, TextView priceLabel) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
  }

  public SquareFrameLayout getRoot() {
    return rootView;
  }

  public static ReplenishCashItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.priceLabel;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // The root must be the imported SquareFrameLayout, and a root of any other type fails this
      // cast.
      return new ReplenishCashItemBinding((SquareFrameLayout) rootView, priceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ReplenishCashItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.replenish_cash_item, parent, false);
    // The cell is added to parent only on request; otherwise the caller must attach the returned
    // root, and parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
