/*
 * Wraps an already inflated LinearLayout and resolves its addLabel child. If that child is absent,
 * it fails fast with a NullPointerException that names the missing id. Only bind is offered, so
 * the caller must inflate the layout first.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.datapax.izhevsk.R;

public final class AddLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final LinearLayout containerLayout;

  private AddLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull TextView addLabel) {
    this.rootView = rootView;
    this.addLabel = addLabel;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static AddLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of the missing-id check. containerLayout and rootView end up as
      // the same object.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.addLabel;
      TextView addLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addLabel == null) {
        break missingId;
      }

      return new AddLabelBinding((LinearLayout) rootView, containerLayout, addLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
