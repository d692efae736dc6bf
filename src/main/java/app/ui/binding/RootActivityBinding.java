/*
 * Binds a CoordinatorLayout holding a ViewPager2, a bottom action button, a bottom bar and a
 * tickets bottom sheet. The one-argument inflate delegates with no parent and no attachment,
 * producing a standalone root. The three-argument form inflates unattached, optionally adds the
 * root to parent, then calls bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import ru.lorririx.volga.ui.root.bottombar.RootBottomActionButtonView;
import ru.lorririx.volga.ui.root.bottombar.RootBottomBarView;
import ru.lorririx.volga.ui.root.ticketbottomsheet.TicketsBottomSheetView;
import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class RootActivityBinding {
   private final CoordinatorLayout rootView;

   public final ViewPager2 pager;

   public final RootBottomActionButtonView rootBottomActionButton;

   public final RootBottomBarView rootBottomBar;

   public final TicketsBottomSheetView ticketsBottomSheet;

   private RootActivityBinding(CoordinatorLayout rootView, ViewPager2 pager,
       RootBottomActionButtonView rootBottomActionButton, RootBottomBarView rootBottomBar,
       TicketsBottomSheetView ticketsBottomSheet) {
     this.rootView = rootView;
     this.pager = pager;
     this.rootBottomActionButton = rootBottomActionButton;
     this.rootBottomBar = rootBottomBar;
     this.ticketsBottomSheet = ticketsBottomSheet;
   }

   public static RootActivityBinding bind(View view) {
     int id;
     // Lookups run pager, rootBottomActionButton, rootBottomBar, ticketsBottomSheet; id holds the
     // last attempted ID, which is the one reported when the block is exited.
     missingId: {
       id = R.id.pager;
       ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.pager);
       if (pager == null) {
         break missingId;
       }

       id = R.id.rootBottomActionButton;
       RootBottomActionButtonView rootBottomActionButton = ViewBindings.findChildViewById(view, R.id.rootBottomActionButton);
       if (rootBottomActionButton == null) {
         break missingId;
       }

       id = R.id.rootBottomBar;
       RootBottomBarView rootBottomBar = ViewBindings.findChildViewById(view, R.id.rootBottomBar);
       if (rootBottomBar == null) {
         break missingId;
       }

       id = R.id.ticketsBottomSheet;
       TicketsBottomSheetView ticketsBottomSheet = ViewBindings.findChildViewById(view, R.id.ticketsBottomSheet);
       if (ticketsBottomSheet == null) {
         break missingId;
       }

       // The cast requires the layout's top element to be a CoordinatorLayout.
       return new RootActivityBinding((CoordinatorLayout) view, pager, rootBottomActionButton, rootBottomBar, ticketsBottomSheet);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static RootActivityBinding inflate(LayoutInflater inflater) {
     // With a null parent and attachToParent false, the inflater creates the CoordinatorLayout
     // without parent layout parameters and addView is never called, so no parent is needed.
     return inflate(inflater, null, false);
   }

   public static RootActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.root_activity, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public CoordinatorLayout getRoot() {
     return rootView;
   }
}
