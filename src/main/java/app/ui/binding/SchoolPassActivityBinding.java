/*
 * Gives typed access to the school_pass_activity layout: a RelativeLayout root holding a toolbar,
 * a progress bar, a location FrameLayout, a UniquePassListView of passes and two nested sections.
 * The nested sections are bound by their own classes. bind finds each section's root by id and
 * passes it to ConfirmPhotoLayoutBinding.bind or TakePhotoLayoutBinding.bind, and the results are
 * stored in place of plain views. inflate builds the tree and leads into the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.lorririx.volga.ui.school.widget.UniquePassListView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class SchoolPassActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a View. Its views are reached as confirmPhotoLayout.photo and so
   * on, and its root through getRoot.
   */
  @NonNull
  public final ConfirmPhotoLayoutBinding confirmPhotoLayout;

  @NonNull
  public final FrameLayout locationLayout;

  @NonNull
  public final UniquePassListView passesView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TakePhotoLayoutBinding takePhotoLayout;

  @NonNull
  public final Toolbar toolbar;

  private SchoolPassActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConfirmPhotoLayoutBinding confirmPhotoLayout,
      @NonNull FrameLayout locationLayout, @NonNull UniquePassListView passesView,
      @NonNull ProgressBar progressView, @NonNull TakePhotoLayoutBinding takePhotoLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPhotoLayout = confirmPhotoLayout;
    this.locationLayout = locationLayout;
    this.passesView = passesView;
    this.progressView = progressView;
    this.takePhotoLayout = takePhotoLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after a
   * detached inflate.
   */
  @NonNull
  public static SchoolPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_pass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolPassActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.confirmPhotoLayout;
      // Fetched as a plain View because only the section's root is needed here; its children are
      // checked by the nested bind.
      View confirmPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhotoLayout == null) {
        break missingId;
      }
      // If a child is missing inside the nested section, the nested bind throws with that child's
      // id, not this section's, and the lookups after it here never run.
      ConfirmPhotoLayoutBinding binding_confirmPhotoLayout = ConfirmPhotoLayoutBinding.bind(confirmPhotoLayout);

      id = R.id.locationLayout;
      FrameLayout locationLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.passesView;
      UniquePassListView passesView = (UniquePassListView) ViewBindings.findChildViewById(rootView, id);
      if (passesView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.takePhotoLayout;
      View takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }
      // As with the confirm-photo section, a missing photoBtn inside this section throws from
      // TakePhotoLayoutBinding.bind.
      TakePhotoLayoutBinding binding_takePhotoLayout = TakePhotoLayoutBinding.bind(takePhotoLayout);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups and both nested binds succeed.
      return new SchoolPassActivityBinding((RelativeLayout) rootView, binding_confirmPhotoLayout,
          locationLayout, passesView, progressView, binding_takePhotoLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
