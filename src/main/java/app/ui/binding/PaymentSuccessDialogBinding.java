/*
 * Binds the payment_success_dialog layout, a CardView root holding two ImageViews and two
 * TextViews. inflate creates the card, optionally adds it to parent and passes it to bind. bind
 * requires all four children and returns them with the root, or throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentSuccessDialogBinding {
  /**
   * bind casts the root to CardView, so this layout must keep a CardView, or a subclass, at its
   * top.
   */
  private final CardView rootView;

  public final ImageView closeBtn;

  public final ImageView okIcon;

  public final TextView paymentLabel;

  public final TextView remainedLabel;

  private PaymentSuccessDialogBinding(CardView rootView, ImageView closeBtn, ImageView okIcon,
      TextView paymentLabel, TextView remainedLabel) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.okIcon = okIcon;
    this.paymentLabel = paymentLabel;
    this.remainedLabel = remainedLabel;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static PaymentSuccessDialogBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.okIcon;
      ImageView okIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (okIcon == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      TextView paymentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.remainedLabel;
      TextView remainedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainedLabel == null) {
        break missingId;
      }

      return new PaymentSuccessDialogBinding((CardView) rootView, closeBtn, okIcon, paymentLabel, remainedLabel);
    }
    // Example: with closeBtn and okIcon found but paymentLabel absent, id is R.id.paymentLabel
    // here, and remainedLabel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No one-argument overload exists here. A caller wanting a detached card passes a null parent
   * with false, and a non-null parent with false still gives the card LayoutParams.
   */
  public static PaymentSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
