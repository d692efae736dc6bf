/*
 * Gives typed access to the news_item_activity layout, with a LinearLayout root holding a Toolbar,
 * an ImageView and title, date and body TextViews. The one-argument inflate builds a standalone
 * tree, and the three-argument form can also add it to parent. Both defer to bind for the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class NewsItemActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleLabel;

  /**
   * This is the androidx appcompat Toolbar, so the layout must declare that class, not the
   * platform Toolbar, or the cast in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  private NewsItemActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyLabel,
      @NonNull TextView dateLabel, @NonNull ImageView image, @NonNull TextView titleLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bodyLabel = bodyLabel;
    this.dateLabel = dateLabel;
    this.image = image;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and no parent supplies layout parameters for the
   * root.
   */
  @NonNull
  public static NewsItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bodyLabel, dateLabel, image, titleLabel, toolbar. With image and toolbar both
   * absent, the exception names image, since the search stops there.
   */
  @NonNull
  public static NewsItemActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bodyLabel;
      TextView bodyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all five views were found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new NewsItemActivityBinding((LinearLayout) rootView, bodyLabel, dateLabel, image,
          titleLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
