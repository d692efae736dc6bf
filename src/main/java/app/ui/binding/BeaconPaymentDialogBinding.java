/*
 * Inflates the beacon payment dialog layout, a CardView root holding a close icon, a title and a
 * vehicles list, and exposes those three children as fields. inflate attaches the root only if
 * asked and then delegates to bind. bind resolves the children in order and reports the first
 * absent id through a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;

public final class BeaconPaymentDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RecyclerView vehiclesRecycler;

  private BeaconPaymentDialogBinding(@NonNull CardView rootView, @NonNull ImageView closeBtn,
      @NonNull TextView titleLabel, @NonNull RecyclerView vehiclesRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.titleLabel = titleLabel;
    this.vehiclesRecycler = vehiclesRecycler;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the new root itself rather than
    // parent. The addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.beacon_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconPaymentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.vehiclesRecycler;
      // This lookup comes last, so a layout missing both this list and closeBtn reports only
      // closeBtn.
      RecyclerView vehiclesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecycler == null) {
        break missingId;
      }

      // Every child cast has already succeeded, but this root cast still requires a CardView root.
      return new BeaconPaymentDialogBinding((CardView) rootView, closeBtn, titleLabel,
          vehiclesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
