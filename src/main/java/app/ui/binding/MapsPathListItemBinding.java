/*
 * Binds the maps_path_list_item layout, whose FrameLayout root holds three labels, a divider, an
 * info ConstraintLayout and a SinglePathView. The three-argument inflate creates the root and
 * passes it to bind, which checks all six children and builds the object. No getRoot accessor is
 * declared, so the root is held only in the private field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lorririx.volga.ui.maps.widget.path.SinglePathView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsPathListItemBinding {
  private final FrameLayout rootView;

  public final TextView capacityLabel;

  /**
   * Held as a plain View, so bind needs no cast for it and any view class under that id is
   * accepted.
   */
  public final View divider;

  public final TextView durationLabel;

  public final ConstraintLayout infoLayout;

  public final SinglePathView pathView;

  public final TextView timeLabel;

  private MapsPathListItemBinding(FrameLayout rootView, TextView capacityLabel, View divider,
      TextView durationLabel, ConstraintLayout infoLayout, SinglePathView pathView,
      TextView timeLabel) {
    this.rootView = rootView;
    this.capacityLabel = capacityLabel;
    this.divider = divider;
    this.durationLabel = durationLabel;
    this.infoLayout = infoLayout;
    this.pathView = pathView;
    this.timeLabel = timeLabel;
  }

  public static MapsPathListItemBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.capacityLabel;
      TextView capacityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, this result is not cast, so this step can fail only when the
      // divider is missing, never because of its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.pathView;
      // The view under this id must be SinglePathView or a subclass, or the cast throws
      // ClassCastException.
      SinglePathView pathView = (SinglePathView) ViewBindings.findChildViewById(rootView, id);
      if (pathView == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      return new MapsPathListItemBinding((FrameLayout) rootView, capacityLabel, divider, durationLabel, infoLayout, pathView, timeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only while attachToParent is false. Inflating with false returns the item
   * root itself, which is what bind needs to search.
   */
  public static MapsPathListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_path_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
