/*
 * Wraps the choose_card_activity layout in a holder of direct view references. inflate builds the
 * tree and passes it to bind, which finds the four required children by ID and stores them with
 * the LinearLayout root. Callers use getRoot as the content view and the public fields to reach
 * the children, so no later findViewById calls are needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ChooseCardActivityBinding {
  private final LinearLayout rootView;

  public final TextView alertLabel;

  public final Button bankCardButton;

  public final Toolbar toolbar;

  public final TextView transportCardButton;

  private ChooseCardActivityBinding(LinearLayout rootView, TextView alertLabel,
      Button bankCardButton, Toolbar toolbar,
      TextView transportCardButton) {
    this.rootView = rootView;
    this.alertLabel = alertLabel;
    this.bankCardButton = bankCardButton;
    this.toolbar = toolbar;
    this.transportCardButton = transportCardButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for an activity screen: with no parent, the root gets no parent-derived layout params and
   * stays detached until the caller sets it as content.
   */
  public static ChooseCardActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseCardActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the view is added by hand below. A
    // non-null parent still supplies layout params for the root. With attachToParent true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseCardActivityBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that view's ID. A
    // full match returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.alertLabel;
      TextView alertLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      id = R.id.bankCardBtn;
      Button bankCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bankCardButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transportCardBtn;
      TextView transportCardButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transportCardButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ChooseCardActivityBinding((LinearLayout) rootView, alertLabel, bankCardButton,
          toolbar, transportCardButton);
    }
    // Example: alertLabel is found but bankCardBtn is not. The break leaves id at
    // R.id.bankCardBtn, so the message carries its full resource name, of the form
    // package:id/bankCardBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
