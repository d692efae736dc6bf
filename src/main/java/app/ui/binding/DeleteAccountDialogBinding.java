/*
 * Holds the views of the delete_account_dialog layout, whose root is a CardView: two buttons, a
 * check box and a text label. inflate creates the tree and hands it to bind. bind resolves each
 * child by ID and throws on the first absent one, so any binding it returns has all four fields
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountDialogBinding {
  private final CardView rootView;

  public final Button cancelButton;

  public final Button confirmButton;

  public final CheckBox confirmCheck;

  public final TextView confirmLabel;

  private DeleteAccountDialogBinding(CardView rootView, Button cancelButton,
      Button confirmButton, CheckBox confirmCheck,
      TextView confirmLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmCheck = confirmCheck;
    this.confirmLabel = confirmLabel;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static DeleteAccountDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent exactly once, below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.delete_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteAccountDialogBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order cancelButton, confirmButton, confirmCheck, confirmLabel. If
    // cancelButton is present but confirmButton is not, the break leaves id at R.id.confirmButton,
    // and the later two lookups never run.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmCheck;
      CheckBox confirmCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (confirmCheck == null) {
        break missingId;
      }

      id = R.id.confirmLabel;
      TextView confirmLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView, even when all four
      // children were found.
      return new DeleteAccountDialogBinding((CardView) rootView, cancelButton, confirmButton,
          confirmCheck, confirmLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout lacking one of these IDs surfaces as a
    // runtime crash at bind time, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
