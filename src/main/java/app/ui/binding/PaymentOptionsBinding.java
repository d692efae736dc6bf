/*
 * Binds a FrameLayout panel with two parallel groups, cash and pass, each made of a container
 * LinearLayout, a label and a value TextView. Only bind is offered, so the caller must supply a
 * view that is already inflated. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first missing ID, never returning a partly filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentOptionsBinding {
   private final FrameLayout rootView;

   public final TextView cashLabel;

   /**
    * The container layouts and their label and value views are each looked up from the root on
    * their own, not through one another.
    */
   public final LinearLayout cashLayout;

   public final TextView cashValue;

   public final TextView passLabel;

   public final LinearLayout passLayout;

   public final TextView passValue;

   private PaymentOptionsBinding(FrameLayout rootView, TextView cashLabel,
       LinearLayout cashLayout, TextView cashValue, TextView passLabel, LinearLayout passLayout,
       TextView passValue) {
     this.rootView = rootView;
     this.cashLabel = cashLabel;
     this.cashLayout = cashLayout;
     this.cashValue = cashValue;
     this.passLabel = passLabel;
     this.passLayout = passLayout;
     this.passValue = passValue;
   }

   public static PaymentOptionsBinding bind(View view) {
     int id;
     missingId: {
       id = R.id.cashLabel;
       TextView cashLabel = ViewBindings.findChildViewById(view, R.id.cashLabel);
       if (cashLabel == null) {
         break missingId;
       }

       id = R.id.cashLayout;
       LinearLayout cashLayout = ViewBindings.findChildViewById(view, R.id.cashLayout);
       if (cashLayout == null) {
         break missingId;
       }

       id = R.id.cashValue;
       TextView cashValue = ViewBindings.findChildViewById(view, R.id.cashValue);
       if (cashValue == null) {
         break missingId;
       }

       id = R.id.passLabel;
       TextView passLabel = ViewBindings.findChildViewById(view, R.id.passLabel);
       if (passLabel == null) {
         break missingId;
       }

       id = R.id.passLayout;
       LinearLayout passLayout = ViewBindings.findChildViewById(view, R.id.passLayout);
       if (passLayout == null) {
         break missingId;
       }

       id = R.id.passValue;
       TextView passValue = ViewBindings.findChildViewById(view, R.id.passValue);
       if (passValue == null) {
         break missingId;
       }

       // The cast needs the bound view to be a FrameLayout; any other root type throws
       // ClassCastException.
       return new PaymentOptionsBinding((FrameLayout) view, cashLabel, cashLayout, cashValue, passLabel, passLayout, passValue);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public FrameLayout getRoot() {
     return rootView;
   }
}
