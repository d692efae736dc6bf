/*
 * Binds the single_vehicle_view layout, a ConstraintLayout row that shows one vehicle: arrival
 * labels and their container, a capacity label, two icons, a RegNumberView inside a FrameLayout
 * and a VehiclePlateView. inflate builds the tree and bind resolves nine children by ID in
 * declaration order. Any absent ID stops binding with a NullPointerException naming it, so a
 * returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lorririx.volga.ui.widget.RegNumberView;
import ru.lorririx.volga.ui.widget.VehiclePlateView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class SingleVehicleViewBinding {
  private final ConstraintLayout rootView;

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final TextView arrivalFirstLabel;

  public final TextView arrivalOthersLabel;

  public final LinearLayout arrivalsContainer;

  public final TextView capacityLabel;

  /**
   * Found by R.id.disabledSupportImage, not by an ID matching this field's name. Search the layout
   * for that ID when changing it.
   */
  public final ImageView disabledSupportIcon;

  /**
   * Custom widget class. The lookup casts to RegNumberView, so a different class under this ID
   * throws ClassCastException, not the missing-view error.
   */
  public final RegNumberView regNumberView;

  /**
   * Looked up separately from regNumberView, so both the container and the view inside it must
   * carry their own IDs in the layout.
   */
  public final FrameLayout regNumberViewContainer;

  public final ImageView subscriptionIcon;

  /**
   * Also a custom widget and subject to the same cast rule as regNumberView.
   */
  public final VehiclePlateView vehiclePlateView;

  private SingleVehicleViewBinding(ConstraintLayout rootView,
      TextView arrivalFirstLabel, TextView arrivalOthersLabel,
      LinearLayout arrivalsContainer, TextView capacityLabel,
      ImageView disabledSupportIcon, RegNumberView regNumberView,
      FrameLayout regNumberViewContainer, ImageView subscriptionIcon,
      VehiclePlateView vehiclePlateView) {
    this.rootView = rootView;
    this.arrivalFirstLabel = arrivalFirstLabel;
    this.arrivalOthersLabel = arrivalOthersLabel;
    this.arrivalsContainer = arrivalsContainer;
    this.capacityLabel = capacityLabel;
    this.disabledSupportIcon = disabledSupportIcon;
    this.regNumberView = regNumberView;
    this.regNumberViewContainer = regNumberViewContainer;
    this.subscriptionIcon = subscriptionIcon;
    this.vehiclePlateView = vehiclePlateView;
  }

  public static SingleVehicleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added once below, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.single_vehicle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleVehicleViewBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks here with id set to the failing ID. Example: if arrivalsContainer is
    // missing, id is R.id.arrivalsContainer, and capacityLabel and later views are never searched.
    missingId: {
      id = R.id.arrivalFirstLabel;
      TextView arrivalFirstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalFirstLabel == null) {
        break missingId;
      }

      id = R.id.arrivalOthersLabel;
      TextView arrivalOthersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalOthersLabel == null) {
        break missingId;
      }

      id = R.id.arrivalsContainer;
      LinearLayout arrivalsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrivalsContainer == null) {
        break missingId;
      }

      id = R.id.capacityLabel;
      TextView capacityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      // The local and field use the icon name, but the ID searched is disabledSupportImage, and
      // that is the name the error reports if it is absent.
      id = R.id.disabledSupportImage;
      ImageView disabledSupportIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (disabledSupportIcon == null) {
        break missingId;
      }

      id = R.id.regNumberView;
      RegNumberView regNumberView = (RegNumberView) ViewBindings.findChildViewById(rootView, id);
      if (regNumberView == null) {
        break missingId;
      }

      id = R.id.regNumberViewContainer;
      FrameLayout regNumberViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (regNumberViewContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionIcon;
      ImageView subscriptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.vehiclePlateView;
      VehiclePlateView vehiclePlateView = (VehiclePlateView) ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlateView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all nine children were found.
      return new SingleVehicleViewBinding((ConstraintLayout) rootView, arrivalFirstLabel,
          arrivalOthersLabel, arrivalsContainer, capacityLabel, disabledSupportIcon, regNumberView,
          regNumberViewContainer, subscriptionIcon, vehiclePlateView);
    }
    // Runs only after a break, so it reports exactly one ID, the first absent one in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
