/*
 * Holds a single View given to bind, with no child lookups; bind throws a NullPointerException
 * with the message rootView when given null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class PlainViewBinding {
  @NonNull
  private final View rootView;

  private PlainViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }
}
