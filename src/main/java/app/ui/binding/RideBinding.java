/*
 * Binds the ride_activity layout, a LinearLayout root with seven children: custom RideView and
 * TicketCounterView widgets, a payment list, price and title labels, a toolbar and an inner
 * container. Callers either inflate a parentless root through the one-argument inflate or attach
 * it under a parent. Both routes funnel into bind. bind resolves the children in order and
 * converts the first missing id into a NullPointerException naming it, so the constructor only
 * ever receives non-null views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ru.lorririx.volga.ui.ride.RideView;
import ru.lorririx.volga.ui.ride.TicketCounterView;
import ru.datapax.izhevsk.R;

public final class RideBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final RecyclerView paymentRecycler;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final RideView rideView;

  @NonNull
  public final TicketCounterView ticketCounterView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * containerView is found among the root's descendants, so it is a separate view from rootView.
   * getRoot returns the outer layout, while containerView is the inner one.
   */
  private RideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerView,
      @NonNull RecyclerView paymentRecycler, @NonNull TextView priceLabel,
      @NonNull RideView rideView, @NonNull TicketCounterView ticketCounterView,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.paymentRecycler = paymentRecycler;
    this.priceLabel = priceLabel;
    this.rideView = rideView;
    this.ticketCounterView = ticketCounterView;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, never parent, which keeps lookups confined to this layout
    // even when it is attached to a larger one.
    return bind(root);
  }

  @NonNull
  public static RideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerView;
      LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.paymentRecycler;
      RecyclerView paymentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentRecycler == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.rideView;
      RideView rideView = (RideView) ViewBindings.findChildViewById(rootView, id);
      if (rideView == null) {
        break missingId;
      }

      id = R.id.ticketCounterView;
      // A view that carries this id but is of another class throws ClassCastException from this
      // cast, not the missing-id NullPointerException.
      TicketCounterView ticketCounterView = (TicketCounterView) ViewBindings.findChildViewById(rootView, id);
      if (ticketCounterView == null) {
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

      // If all seven lookups succeed, the method returns here and never reaches the exception
      // below.
      return new RideBinding((LinearLayout) rootView, containerView, paymentRecycler, priceLabel,
          rideView, ticketCounterView, titleLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
