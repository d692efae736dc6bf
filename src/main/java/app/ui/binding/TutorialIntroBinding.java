/*
 * Binds the tutorial_intro_activity layout, a RelativeLayout root holding a close icon and a
 * RecyclerView, and exposes those two children. The one-argument inflate gives a parentless root,
 * and the three-argument form attaches it only on request. Both hand the root to bind, which names
 * the first missing child in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;

public final class TutorialIntroBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView tutorialRecycler;

  private TutorialIntroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView tutorialRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tutorialRecycler = tutorialRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false together mean no container and no attachment, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Reached only after closeBtn was found, so a layout missing both views reports closeBtn.
      id = R.id.tutorialRecycler;
      RecyclerView tutorialRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialRecycler == null) {
        break missingId;
      }

      return new TutorialIntroBinding((RelativeLayout) rootView, closeBtn, tutorialRecycler);
    }
    // id here is the id of whichever lookup failed first, closeBtn or tutorialRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
