/*
 * Wraps the operation_empty_item layout, whose root must be a FrameLayout and which has no child
 * views to look up. inflate builds it, adds it to the parent only when asked, and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.datapax.izhevsk.R;

public final class OperationEmptyItemBinding {
  @NonNull
  private final FrameLayout rootView;

  private OperationEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_empty_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationEmptyItemBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView, before the cast below is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new OperationEmptyItemBinding((FrameLayout) rootView);
  }
}
