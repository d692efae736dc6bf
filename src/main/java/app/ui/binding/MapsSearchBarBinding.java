/*
 * Binds the maps search bar, a LinearLayout holding an action icon and a text label, either by
 * inflating it detached or by wrapping an existing view. Both paths end in bind. bind requires
 * both children and names the first missing one in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.datapax.izhevsk.R;

public final class MapsSearchBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView textLabel;

  private MapsSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.textLabel = textLabel;
  }

  @NonNull
  public static MapsSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and is left unchanged unless attachToParent is true.
    View root = inflater.inflate(R.layout.maps_search_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The view is looked up under the id text but exposed as textLabel. A layout change must
      // keep the id text or this lookup breaks.
      id = R.id.text;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new MapsSearchBarBinding((LinearLayout) rootView, actionIcon, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
