/*
 * Inflates the location spinner layout, a FrameLayout that wraps one AppCompatSpinner, and exposes
 * that spinner. bind does a single lookup. Besides a missing spinner, the only other failures are
 * a wrong root type or a wrong child type.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import ru.datapax.izhevsk.R;

public final class LocationSpinnerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSpinner locationSpinner;

  private LocationSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner locationSpinner) {
    this.rootView = rootView;
    this.locationSpinner = locationSpinner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.location_spinner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locationSpinner;
      // If a view with this id exists but is not an AppCompatSpinner, this cast throws
      // ClassCastException instead of the missing-id error.
      AppCompatSpinner locationSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      return new LocationSpinnerBinding((FrameLayout) rootView, locationSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
