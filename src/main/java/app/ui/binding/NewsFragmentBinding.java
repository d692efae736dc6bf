/*
 * Gives typed access to the news_fragment layout: a RelativeLayout root holding title and
 * empty-state labels, a progress bar, a SwipeRefreshLayout and the news RecyclerView. inflate
 * creates the tree detached, optionally adds it to parent, and hands it to bind. bind fails fast
 * if any of the five views is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class NewsFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by id like the others. bind does not check whether newsRecycler sits inside it, only
   * that both exist below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleLabel;

  private NewsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyLabel,
      @NonNull RecyclerView newsRecycler, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.newsRecycler = newsRecycler;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters during inflation. If attachToParent is true, parent
   * must be non-null, because addView is then called on it.
   */
  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks emptyLabel, newsRecycler, progressBar, swipeRefresh and titleLabel in that order. The
   * exception names only the first missing id, so adding one missing view can reveal the next on a
   * later run.
   */
  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyLabel;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.newsRecycler;
      RecyclerView newsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Each found view was already cast to its field's type at its lookup, so a type mismatch in
      // the layout throws ClassCastException there rather than here. Only the root cast happens at
      // this point.
      return new NewsFragmentBinding((RelativeLayout) rootView, emptyLabel, newsRecycler,
          progressBar, swipeRefresh, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
