/*
 * Wraps the auth_activity layout so callers reach its container frame and progress bar through
 * typed fields. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each required child by ID, and if one is absent it throws with the resource name of the
 * first missing view. The binding keeps the root and both children for its whole lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class AuthActivityBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final ProgressBar progressView;

  private AuthActivityBinding(RelativeLayout rootView, FrameLayout container,
      ProgressBar progressView) {
    this.rootView = rootView;
    this.container = container;
    this.progressView = progressView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AuthActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new AuthActivityBinding((RelativeLayout) rootView, container, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AuthActivityBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static AuthActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
