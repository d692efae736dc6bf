/*
 * Wraps a LinearLayout holding one required TextView with ID addLabel. bind finds that child once
 * and exposes it as a field, or throws a NullPointerException naming the resource if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class AddLabelBinding2 {
   private final LinearLayout rootView;

   public final TextView addLabel;

   private AddLabelBinding2(LinearLayout rootView, TextView addLabel) {
     this.rootView = rootView;
     this.addLabel = addLabel;
   }

   public static AddLabelBinding2 bind(View view) {
     int id = R.id.addLabel;
     TextView addLabel = ViewBindings.findChildViewById(view, R.id.addLabel);
     if (addLabel == null) {
       String missingId = view.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     // The cast assumes the bound view itself is a LinearLayout; any other root type fails here
     // with a ClassCastException.
     return new AddLabelBinding2((LinearLayout) view, addLabel);
   }

   public LinearLayout getRoot() {
     return rootView;
   }
}
