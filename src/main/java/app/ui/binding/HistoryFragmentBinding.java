/*
 * Binds the history_fragment layout and exposes its history list, refresh container, progress bar,
 * empty and title labels, and an UnAuthView. bind requires all six children and checks them in
 * field order. inflate builds the RelativeLayout-rooted tree and feeds its root to bind. Every
 * public field is final and is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.lorririx.volga.ui.widget.UnAuthView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class HistoryFragmentBinding {
  private final RelativeLayout rootView;

  public final TextView emptyLabel;

  public final RecyclerView historyRecycler;

  public final ProgressBar progressView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView titleText;

  public final UnAuthView unAuthView;

  private HistoryFragmentBinding(RelativeLayout rootView, TextView emptyLabel,
      RecyclerView historyRecycler, ProgressBar progressView, SwipeRefreshLayout swipeRefresh,
      TextView titleText, UnAuthView unAuthView) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.historyRecycler = historyRecycler;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.unAuthView = unAuthView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HistoryFragmentBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.emptyLabel;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.historyRecycler;
      RecyclerView historyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Each view is resolved by its own ID, so historyRecycler and swipeRefresh are found
      // independently of how they nest in the layout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unAuthView;
      // UnAuthView is an imported widget class, and this cast requires the inflated view to be
      // that class or a subclass of it.
      UnAuthView unAuthView = (UnAuthView) ViewBindings.findChildViewById(rootView, id);
      if (unAuthView == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only path that produces an instance, and every
      // such instance has all six views non-null.
      return new HistoryFragmentBinding((RelativeLayout) rootView, emptyLabel, historyRecycler,
          progressView, swipeRefresh, titleText, unAuthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
