/*
 * Gives typed access to the numberLabel TextView of the blind_vehicle_plate_view layout, which is
 * inflated straight into a parent the caller supplies rather than into a root of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class BlindVehiclePlateViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView numberLabel;

  private BlindVehiclePlateViewBinding(@NonNull View rootView, @NonNull TextView numberLabel) {
    this.rootView = rootView;
    this.numberLabel = numberLabel;
  }

  @NonNull
  public static BlindVehiclePlateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's children to parent, so bind receives parent
    // and the binding's root is that parent, not a new view.
    inflater.inflate(R.layout.blind_vehicle_plate_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BlindVehiclePlateViewBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the root but does not match the root itself.
    TextView numberLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberLabel);
    if (numberLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.numberLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BlindVehiclePlateViewBinding(rootView, numberLabel);
  }
}
