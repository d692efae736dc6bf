/*
 * Binds root_activity_bottom_tickets after inflating it into a required parent, which then acts as
 * the root that bind searches. The pager is checked before the title, and the first missing one is
 * named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class RootActivityBottomTicketsBinding {
  private final View rootView;

  public final ViewPager2 ticketsViewPager;

  public final TextView title;

  private RootActivityBottomTicketsBinding(View rootView,
      ViewPager2 ticketsViewPager, TextView title) {
    this.rootView = rootView;
    this.ticketsViewPager = ticketsViewPager;
    this.title = title;
  }

  /**
   * Example: if ticketsViewPager is absent, id is left as R.id.ticketsViewPager and title is never
   * looked up.
   */
  public static RootActivityBottomTicketsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ticketsViewPager;
      ViewPager2 ticketsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any ViewGroup containing both ids is accepted.
      return new RootActivityBottomTicketsBinding(rootView, ticketsViewPager, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RootActivityBottomTicketsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflation.
    Objects.requireNonNull(parent, "parent");
    // The content is added to parent by this call, so bind is run on parent.
    inflater.inflate(R.layout.root_activity_bottom_tickets, parent);
    return bind(parent);
  }
}
