/*
 * Binds one schedule hour row: a LinearLayout root with an hour label and a minutes label. inflate
 * creates the row, attaches it only on request and calls bind. bind finds the hour label first and
 * then the minutes label, throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ScheduleHourItemBinding {
  private final LinearLayout root;

  public final TextView hourLabel;

  public final TextView minutesLabel;

  private ScheduleHourItemBinding(LinearLayout root, TextView hourLabel, TextView minutesLabel) {
    this.root = root;
    this.hourLabel = hourLabel;
    this.minutesLabel = minutesLabel;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ScheduleHourItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout parameters from that parent;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.schedule_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleHourItemBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.hourLabel;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.minutesLabel;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      return new ScheduleHourItemBinding((LinearLayout) rootView, hourLabel, minutesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
