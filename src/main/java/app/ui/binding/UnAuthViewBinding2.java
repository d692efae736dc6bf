/*
 * Wraps a view that must itself be an UnAuthView, with no child lookups. bind checks for null and
 * casts the root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.lorririx.volga.ui.widget.UnAuthView;

public final class UnAuthViewBinding2 {
  @NonNull
  private final UnAuthView rootView;

    @NonNull
    public UnAuthView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnAuthViewBinding2 bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new UnAuthViewBinding2((UnAuthView) rootView);
    }

    private UnAuthViewBinding2(@NonNull UnAuthView rootView) {
        this.rootView = rootView;
    }
}
