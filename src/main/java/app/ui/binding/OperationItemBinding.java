/*
 * Binds the operation_item layout, whose root must be a RelativeLayout, to its amount label,
 * number label and receipt button, which is a TextView. inflate creates the tree, adds it to the
 * parent only if asked, and calls bind. bind resolves the three IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class OperationItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView receiptBtn;

  private OperationItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountLabel,
      @NonNull TextView numberLabel, @NonNull TextView receiptBtn) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.numberLabel = numberLabel;
    this.receiptBtn = receiptBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.operation_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set: if amountLabel is found but numberLabel is
    // not, the message names numberLabel and receiptBtn is never looked up.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.receiptBtn;
      TextView receiptBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and throws ClassCastException for any other type.
      return new OperationItemBinding((RelativeLayout) rootView, amountLabel, numberLabel,
          receiptBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
