/*
 * Binds one history_item card: the date, price, route and receipt text views plus a FromToView.
 * Its inflate takes a parent and an attach flag. bind maps each ID to a field and throws with the
 * resource name when any of the five views is absent from the inflated card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.lorririx.volga.ui.ticket.FromToView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding {
  private final CardView rootView;

  public final TextView dateLabel;

  public final FromToView fromToView;

  public final TextView priceLabel;

  public final TextView receiptBtn;

  public final TextView routeLabel;

  private HistoryItemBinding(CardView rootView, TextView dateLabel, FromToView fromToView,
      TextView priceLabel, TextView receiptBtn, TextView routeLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.fromToView = fromToView;
    this.priceLabel = priceLabel;
    this.receiptBtn = receiptBtn;
    this.routeLabel = routeLabel;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static HistoryItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.fromToView;
      // FromToView comes from a separate package; binding still requires only that the ID matches
      // and that the view can be cast to this type.
      FromToView fromToView = (FromToView) ViewBindings.findChildViewById(rootView, id);
      if (fromToView == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // receiptBtn is typed as a TextView, so the layout may declare any TextView subclass under
      // this ID.
      id = R.id.receiptBtn;
      TextView receiptBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      id = R.id.routeLabel;
      TextView routeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeLabel == null) {
        break missingId;
      }

      return new HistoryItemBinding((CardView) rootView, dateLabel, fromToView, priceLabel,
          receiptBtn, routeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the card stays detached but keeps layout params derived from
    // parent, so the caller decides when to add it.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
