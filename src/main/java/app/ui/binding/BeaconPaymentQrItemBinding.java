/*
 * Binds a FrameLayout wrapping one required Button with ID qrBtn. inflate creates the layout
 * unattached and adds it to the parent only on request, and bind fails with a NullPointerException
 * naming the ID if the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class BeaconPaymentQrItemBinding {
   private final FrameLayout rootView;

   public final Button qrButton;

   private BeaconPaymentQrItemBinding(FrameLayout rootView, Button qrButton) {
     this.rootView = rootView;
     this.qrButton = qrButton;
   }

   public static BeaconPaymentQrItemBinding bind(View view) {
     // The field is named qrButton but the lookup uses ID qrBtn, so layout edits must keep the ID,
     // not the field name.
     int id = R.id.qrBtn;
     Button qrButton = ViewBindings.findChildViewById(view, R.id.qrBtn);
     if (qrButton == null) {
       String missingId = view.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     return new BeaconPaymentQrItemBinding((FrameLayout) view, qrButton);
   }

   public static BeaconPaymentQrItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.beacon_payment_qr_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public FrameLayout getRoot() {
     return rootView;
   }
}
