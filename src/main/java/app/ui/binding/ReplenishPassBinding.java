/*
 * Binds the replenish_pass_activity layout: a RelativeLayout root with a location label, a
 * PassesView, a progress bar, a FragmentContainerView and a toolbar. The one-argument inflate
 * delegates to the three-argument form with a null parent and no attachment. Every path ends in
 * bind, which checks the five children in order and throws a NullPointerException naming the first
 * one absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import ru.lorririx.volga.ui.replenish.pass.PassesView;
import ru.datapax.izhevsk.R;

public final class ReplenishPassBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final PassesView passesView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This binding only holds the container. It places no fragment inside it.
   */
  @NonNull
  public final FragmentContainerView selectLocationView;

  @NonNull
  public final Toolbar toolbar;

  private ReplenishPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView locationLabel,
      @NonNull PassesView passesView, @NonNull ProgressBar progressBar,
      @NonNull FragmentContainerView selectLocationView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.locationLabel = locationLabel;
    this.passesView = passesView;
    this.progressBar = progressBar;
    this.selectLocationView = selectLocationView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplenishPassBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container. false is required here,
    // since true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplenishPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.replenish_pass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplenishPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locationLabel;
      TextView locationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.passesView;
      PassesView passesView = (PassesView) ViewBindings.findChildViewById(rootView, id);
      if (passesView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectLocationView;
      // The container is resolved like any other view, so it must carry this id in the layout for
      // bind to succeed.
      FragmentContainerView selectLocationView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (selectLocationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookups above ran in field order, so any earlier miss has already jumped past this
      // constructor.
      return new ReplenishPassBinding((RelativeLayout) rootView, locationLabel, passesView,
          progressBar, selectLocationView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
