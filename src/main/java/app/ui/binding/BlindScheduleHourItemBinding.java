/*
 * Gives typed access to the hour and minutes TextViews of the blind_schedule_hour_item layout.
 * inflate builds the tree detached and passes it to bind. bind can also wrap a tree inflated
 * elsewhere, and either way it fails fast if a required child is absent.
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

public final class BlindScheduleHourItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final TextView minutesLabel;

  private BlindScheduleHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hourLabel, @NonNull TextView minutesLabel) {
    this.rootView = rootView;
    this.hourLabel = hourLabel;
    this.minutesLabel = minutesLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindScheduleHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.blind_schedule_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindScheduleHourItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.hourLabel;
      TextView hourLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.minutesLabel;
      TextView minutesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new BlindScheduleHourItemBinding((LinearLayout) rootView, hourLabel, minutesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
