/*
 * Builds the holder for the bms_activity layout, whose root must be a FrameLayout, from a fresh
 * inflation or from a root view that already exists. Both inflate overloads end in bind. bind
 * looks up the fragment container and the UnAuthView by ID, in that order, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import ru.lorririx.volga.ui.widget.UnAuthView;
import ru.datapax.izhevsk.R;

public final class BmsActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView bmsFragment;

  @NonNull
  public final UnAuthView unAuthView;

  private BmsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bmsFragment, @NonNull UnAuthView unAuthView) {
    this.rootView = rootView;
    this.bmsFragment = bmsFragment;
    this.unAuthView = unAuthView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to make layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a given parent only supplies layout params; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmsActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried, so
    // the message below names the first missing view.
    missingId: {
      id = R.id.bms_fragment;
      FragmentContainerView bmsFragment = ViewBindings.findChildViewById(rootView, id);
      if (bmsFragment == null) {
        break missingId;
      }

      id = R.id.unAuthView;
      UnAuthView unAuthView = ViewBindings.findChildViewById(rootView, id);
      if (unAuthView == null) {
        break missingId;
      }

      return new BmsActivityBinding((FrameLayout) rootView, bmsFragment, unAuthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
