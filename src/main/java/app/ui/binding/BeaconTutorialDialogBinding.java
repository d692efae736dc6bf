/*
 * Binds a CardView used as a dialog body with a close image, a message label, confirm and reject
 * buttons and a title. inflate produces the card without attaching it, optionally adds it to the
 * parent, then calls bind. bind resolves the five children in the order closeBtn, msgLabel, okBtn,
 * rejectBtn, title. The first missing one aborts the bind with a NullPointerException naming that
 * ID, so a partial binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class BeaconTutorialDialogBinding {
   private final CardView rootView;

   public final ImageView closeButton;

   public final TextView messageLabel;

   public final Button okButton;

   public final Button rejectButton;

   public final TextView title;

   private BeaconTutorialDialogBinding(CardView rootView, ImageView closeButton,
       TextView messageLabel, Button okButton, Button rejectButton, TextView title) {
     this.rootView = rootView;
     this.closeButton = closeButton;
     this.messageLabel = messageLabel;
     this.okButton = okButton;
     this.rejectButton = rejectButton;
     this.title = title;
   }

   public static BeaconTutorialDialogBinding bind(View view) {
     int id;
     // Because id is updated before each lookup, a layout lacking both okBtn and title reports
     // okBtn, which comes earlier in this order.
     missingId: {
       id = R.id.closeBtn;
       ImageView closeButton = ViewBindings.findChildViewById(view, R.id.closeBtn);
       if (closeButton == null) {
         break missingId;
       }

       id = R.id.msgLabel;
       TextView messageLabel = ViewBindings.findChildViewById(view, R.id.msgLabel);
       if (messageLabel == null) {
         break missingId;
       }

       id = R.id.okBtn;
       Button okButton = ViewBindings.findChildViewById(view, R.id.okBtn);
       if (okButton == null) {
         break missingId;
       }

       id = R.id.rejectBtn;
       Button rejectButton = ViewBindings.findChildViewById(view, R.id.rejectBtn);
       if (rejectButton == null) {
         break missingId;
       }

       id = R.id.title;
       TextView title = ViewBindings.findChildViewById(view, R.id.title);
       if (title == null) {
         break missingId;
       }

       // The root cast requires the layout's top element to be a CardView; any other type throws
       // ClassCastException here.
       return new BeaconTutorialDialogBinding((CardView) view, closeButton, messageLabel, okButton, rejectButton, title);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static BeaconTutorialDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // parent may be null only when attachToParent is false; the inflater then creates the card
     // without layout parameters from a parent.
     View root = inflater.inflate(R.layout.beacon_tutorial_dialog, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public CardView getRoot() {
     return rootView;
   }
}
