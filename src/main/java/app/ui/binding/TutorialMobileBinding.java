/*
 * Binds a tutorial step screen in a RelativeLayout containing a MainMobileView, a next button and
 * a label. inflate produces the root unattached and adds it to parent on request. bind resolves
 * mobileView, nextBtn and tutThirdLabel in that order and throws a NullPointerException naming the
 * first missing ID, so callers get either all three views or no binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.lorririx.volga.ui.main.widget.MainMobileView;
import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class TutorialMobileBinding {
   private final RelativeLayout rootView;

   public final MainMobileView mobileView;

   public final Button nextBtn;

   public final TextView tutThirdLabel;

   private TutorialMobileBinding(RelativeLayout rootView, MainMobileView mobileView, Button nextBtn,
       TextView tutThirdLabel) {
     this.rootView = rootView;
     this.mobileView = mobileView;
     this.nextBtn = nextBtn;
     this.tutThirdLabel = tutThirdLabel;
   }

   public static TutorialMobileBinding bind(View view) {
     int id;
     missingId: {
       id = R.id.mobileView;
       MainMobileView mobileView = ViewBindings.findChildViewById(view, R.id.mobileView);
       if (mobileView == null) {
         break missingId;
       }

       // The ID nextBtn is also used by the intro tutorial screen, but the lookup runs only inside
       // the view passed to bind, so each screen finds its own button.
       id = R.id.nextBtn;
       Button nextBtn = ViewBindings.findChildViewById(view, R.id.nextBtn);
       if (nextBtn == null) {
         break missingId;
       }

       id = R.id.tutThirdLabel;
       TextView tutThirdLabel = ViewBindings.findChildViewById(view, R.id.tutThirdLabel);
       if (tutThirdLabel == null) {
         break missingId;
       }

       // A root that is not a RelativeLayout throws ClassCastException here.
       return new TutorialMobileBinding((RelativeLayout) view, mobileView, nextBtn, tutThirdLabel);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static TutorialMobileBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.tutorial_mobile, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public RelativeLayout getRoot() {
     return rootView;
   }
}
