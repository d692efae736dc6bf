/*
 * Holds the views of main_fragment, whose RelativeLayout root also fills the contentLayout field.
 * inflate builds the tree with the parent's layout parameters and passes it to bind. bind looks up
 * each required child in turn, wraps the unAuthView child by passing it to
 * UnAuthViewBinding2.bind, and throws a NullPointerException naming the first id that is absent,
 * so a returned instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.lorririx.volga.ui.main.widget.MainCardsView;
import ru.lorririx.volga.ui.main.widget.MainMobileView;
import ru.lorririx.volga.ui.main.widget.MainServicesView;
import androidx.viewbinding.ViewBindings;
import ru.datapax.izhevsk.R;

public final class MainFragmentBinding {
  private final RelativeLayout rootView;

  public final View bottomPaddingView;

  public final MainCardsView cardsView;

  /**
   * The same object getRoot returns; it is taken from the root rather than looked up by id.
   */
  public final RelativeLayout contentLayout;

  public final MainMobileView mobileView;

  public final ProgressBar progressView;

  public final MainServicesView servicesView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the nested binding built from the unAuthView child rather than the view itself.
   */
  public final UnAuthViewBinding2 unAuthView;

  private MainFragmentBinding(RelativeLayout rootView,
      View bottomPaddingView, MainCardsView cardsView,
      RelativeLayout contentLayout, MainMobileView mobileView,
      ProgressBar progressView, MainServicesView servicesView,
      SwipeRefreshLayout swipeRefresh, UnAuthViewBinding2 unAuthView) {
    this.rootView = rootView;
    this.bottomPaddingView = bottomPaddingView;
    this.cardsView = cardsView;
    this.contentLayout = contentLayout;
    this.mobileView = mobileView;
    this.progressView = progressView;
    this.servicesView = servicesView;
    this.swipeRefresh = swipeRefresh;
    this.unAuthView = unAuthView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MainFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; adding happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainFragmentBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was
    // missing; if swipeRefresh alone is absent, the message names swipeRefresh and unAuthView is
    // never checked.
    missingId: {
      id = R.id.bottomPaddingView;
      View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.cardsView;
      MainCardsView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      // Taken from the root instead of by id, because findChildViewById searches below the root
      // and would not return the root itself. A root that is not a RelativeLayout throws
      // ClassCastException here, before mobileView and the later ids are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.mobileView;
      MainMobileView mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.servicesView;
      MainServicesView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.unAuthView;
      View unAuthView = ViewBindings.findChildViewById(rootView, id);
      if (unAuthView == null) {
        break missingId;
      }
      // Runs only after every direct lookup has succeeded, so a missing id elsewhere is reported
      // before this nested bind is attempted.
      UnAuthViewBinding2 binding_unAuthView = UnAuthViewBinding2.bind(unAuthView);

      // The root is cast a second time for the rootView field; it is the same object as
      // contentLayout.
      return new MainFragmentBinding((RelativeLayout) rootView, bottomPaddingView, cardsView,
          contentLayout, mobileView, progressView, servicesView, swipeRefresh,
          binding_unAuthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
