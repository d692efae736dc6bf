/*
 * Binds the auth_flashcall_dialog layout, whose root is a CardView, and exposes its close image,
 * message and title labels and two buttons as public fields. inflate creates the tree and
 * delegates to bind, which requires all five children. The first missing child ends binding with a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class AuthFlashcallDialogBinding {
  private final CardView rootView;

  public final ImageView closeBtn;

  public final TextView msgLabel;

  public final Button okBtn;

  public final Button rejectBtn;

  public final TextView title;

  private AuthFlashcallDialogBinding(CardView rootView, ImageView closeBtn, TextView msgLabel,
      Button okBtn, Button rejectBtn, TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.msgLabel = msgLabel;
    this.okBtn = okBtn;
    this.rejectBtn = rejectBtn;
    this.title = title;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static AuthFlashcallDialogBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // Each lookup result is cast to its declared type, so a view with a matching ID but an
      // incompatible class throws ClassCastException instead of being reported as missing.
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.msgLabel;
      TextView msgLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      Button rejectBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null, so no field of the
      // result is null.
      return new AuthFlashcallDialogBinding((CardView) rootView, closeBtn, msgLabel, okBtn,
          rejectBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AuthFlashcallDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_flashcall_dialog, parent, false);
    // When attachToParent is false, the returned root stays detached and the caller must add it to
    // a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
