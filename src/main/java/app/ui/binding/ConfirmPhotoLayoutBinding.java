/*
 * Wraps an already inflated confirm-photo view tree, rooted at a LinearLayout, in typed references
 * to its photo ImageView, three TextViews and two Buttons. Only bind exists, so the tree is built
 * elsewhere; SchoolPassActivityBinding calls it on its confirmPhotoLayout child. The binding holds
 * views only and sets no listeners or text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ConfirmPhotoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeHintLabel;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final Button confirmPhotoBtn;

  @NonNull
  public final TextView faceDetectErrorLabel;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final Button retakePhotoBtn;

  private ConfirmPhotoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeHintLabel, @NonNull TextView codeLabel,
      @NonNull Button confirmPhotoBtn, @NonNull TextView faceDetectErrorLabel,
      @NonNull ImageView photo, @NonNull Button retakePhotoBtn) {
    this.rootView = rootView;
    this.codeHintLabel = codeHintLabel;
    this.codeLabel = codeLabel;
    this.confirmPhotoBtn = confirmPhotoBtn;
    this.faceDetectErrorLabel = faceDetectErrorLabel;
    this.photo = photo;
    this.retakePhotoBtn = retakePhotoBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Views are checked in the order codeHintLabel, codeLabel, confirmPhotoBtn,
   * faceDetectErrorLabel, photo, retakePhotoBtn. The search stops at the first one absent, so only
   * that one is named in the NullPointerException.
   */
  @NonNull
  public static ConfirmPhotoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.codeHintLabel;
      TextView codeHintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeHintLabel == null) {
        break missingId;
      }

      id = R.id.codeLabel;
      TextView codeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.confirmPhotoBtn;
      // Casting to Button throws ClassCastException if the view with this id is some other type.
      Button confirmPhotoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmPhotoBtn == null) {
        break missingId;
      }

      id = R.id.faceDetectErrorLabel;
      TextView faceDetectErrorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faceDetectErrorLabel == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.retakePhotoBtn;
      Button retakePhotoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retakePhotoBtn == null) {
        break missingId;
      }

      return new ConfirmPhotoLayoutBinding((LinearLayout) rootView, codeHintLabel, codeLabel,
          confirmPhotoBtn, faceDetectErrorLabel, photo, retakePhotoBtn);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. id
    // holds whichever lookup was running when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
