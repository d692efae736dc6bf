/*
 * Binds the tutorial_activity screen: a FrameLayout root with a closeBtn image and a RecyclerView
 * named tutorialRecycler. Both inflate overloads end in bind, which resolves the two children in
 * order and throws with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TutorialActivityBinding {
  private final FrameLayout rootView;

  public final ImageView closeBtn;

  public final RecyclerView tutorialRecycler;

  private TutorialActivityBinding(FrameLayout rootView, ImageView closeBtn,
      RecyclerView tutorialRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tutorialRecycler = tutorialRecycler;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static TutorialActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tutorialRecycler;
      RecyclerView tutorialRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialRecycler == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast, and getRoot returns that root unchanged.
      return new TutorialActivityBinding((FrameLayout) rootView, closeBtn, tutorialRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TutorialActivityBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the caller to place getRoot() in the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static TutorialActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
