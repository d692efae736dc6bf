/*
 * Binds the ticket counter widget, whose views are inflated directly into a caller's ViewGroup and
 * then found from that group. inflate needs a non-null parent, attaches the layout to it and binds
 * parent itself, so the binding's root is the container. bind requires the minus and plus buttons,
 * the count label and the title. It names the first absent one in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.datapax.izhevsk.R;

public final class RideTicketCounterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton minusTicketBtn;

  @NonNull
  public final ImageButton plusTicketBtn;

  @NonNull
  public final TextView ticketCountLabel;

  @NonNull
  public final TextView ticketsCountTitle;

  private RideTicketCounterBinding(@NonNull View rootView, @NonNull ImageButton minusTicketBtn,
      @NonNull ImageButton plusTicketBtn, @NonNull TextView ticketCountLabel,
      @NonNull TextView ticketsCountTitle) {
    this.rootView = rootView;
    this.minusTicketBtn = minusTicketBtn;
    this.plusTicketBtn = plusTicketBtn;
    this.ticketCountLabel = ticketCountLabel;
    this.ticketsCountTitle = ticketsCountTitle;
  }

  @NonNull
  public static RideTicketCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation, since without a parent there is no
    // container to hold the inflated views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ride_ticket_counter_view, parent);
    // Lookups begin at parent and search its children in order. Any earlier child of parent
    // carrying one of these ids would be matched first.
    return RideTicketCounterBinding.bind(parent);
  }

  @NonNull
  public static RideTicketCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.minusTicketBtn;
      ImageButton minusTicketBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (minusTicketBtn == null) {
        break missingId;
      }

      id = R.id.plusTicketBtn;
      ImageButton plusTicketBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (plusTicketBtn == null) {
        break missingId;
      }

      id = R.id.ticketCountLabel;
      TextView ticketCountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketCountLabel == null) {
        break missingId;
      }

      // This id is written with underscores, tickets_count_title, unlike the camel-case ids above,
      // so it does not match the field name.
      id = R.id.tickets_count_title;
      TextView ticketsCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsCountTitle == null) {
        break missingId;
      }

      return new RideTicketCounterBinding(rootView, minusTicketBtn, plusTicketBtn, ticketCountLabel,
          ticketsCountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
