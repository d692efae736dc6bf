/*
 * Gives typed access to the title, date and preview TextViews of one news_list_item row, whose
 * root must be a LinearLayout. inflate creates the row detached and may add it to parent. bind can
 * also be called on an existing row view, and either way the three labels must all be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class NewsListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final TextView titleLabel;

  private NewsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView previewLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.previewLabel = previewLabel;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // row. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in the order dateLabel, previewLabel, titleLabel. id tracks the current one,
    // so the failure message names it.
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Each call creates a new binding and nothing is cached, so repeated bind calls on one row
      // repeat all three lookups.
      return new NewsListItemBinding((LinearLayout) rootView, dateLabel, previewLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
