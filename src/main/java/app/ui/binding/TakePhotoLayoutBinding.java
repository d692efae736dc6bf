/*
 * Wraps an already inflated take-photo view tree, rooted at a LinearLayout, with a typed reference
 * to its single photoBtn Button. Only bind is offered, and SchoolPassActivityBinding calls it on
 * its takePhotoLayout child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TakePhotoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button photoBtn;

  private TakePhotoLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button photoBtn) {
    this.rootView = rootView;
    this.photoBtn = photoBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A missing photoBtn throws NullPointerException naming its resource. A root that is not a
    // LinearLayout throws ClassCastException at the constructor call.
    missingId: {
      id = R.id.photoBtn;
      Button photoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      return new TakePhotoLayoutBinding((LinearLayout) rootView, photoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
