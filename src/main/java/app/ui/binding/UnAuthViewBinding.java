/*
 * Binds a panel with a button and a text label whose layout is inflated straight into a
 * caller-supplied parent. bind then runs on that parent, so it becomes the stored root, and bind
 * fails with a NullPointerException naming unAuthBtn or unAuthText if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class UnAuthViewBinding {
   private final View rootView;

   public final Button unAuthBtn;

   public final TextView unAuthText;

   private UnAuthViewBinding(View rootView, Button unAuthBtn, TextView unAuthText) {
     this.rootView = rootView;
     this.unAuthBtn = unAuthBtn;
     this.unAuthText = unAuthText;
   }

   public static UnAuthViewBinding bind(View view) {
     int id;
     missingId: {
       id = R.id.unAuthBtn;
       Button unAuthBtn = ViewBindings.findChildViewById(view, R.id.unAuthBtn);
       if (unAuthBtn == null) {
         break missingId;
       }

       id = R.id.unAuthText;
       TextView unAuthText = ViewBindings.findChildViewById(view, R.id.unAuthText);
       if (unAuthText == null) {
         break missingId;
       }

       return new UnAuthViewBinding(view, unAuthBtn, unAuthText);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static UnAuthViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
     // Null is refused because the inflater attaches the views to parent and bind then looks them
     // up through it; the root is not cast, so any ViewGroup works.
     Objects.requireNonNull(parent, "parent");
     inflater.inflate(R.layout.un_auth_view, parent);
     return bind(parent);
   }
}
