/*
 * Binds a tutorial intro screen laid out in a RelativeLayout with a title, a description, an image
 * and a next button. inflate creates the screen unattached, adds it to parent only when
 * attachToParent is true, then passes the root to bind. bind finds the four children in the order
 * desc, img, nextBtn, title and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import ru.datapax.izhevsk.R;

import androidx.viewbinding.ViewBindings;

public final class TutorialIntroBinding2 {
   private final RelativeLayout rootView;

   public final TextView desc;

   /**
    * Typed as AppCompat widgets, so the views with IDs img and nextBtn must be those classes or
    * subclasses for the assignments in bind to succeed.
    */
   public final AppCompatImageView img;

   public final AppCompatButton nextBtn;

   public final TextView title;

   private TutorialIntroBinding2(RelativeLayout rootView, TextView desc, AppCompatImageView img,
       AppCompatButton nextBtn, TextView title) {
     this.rootView = rootView;
     this.desc = desc;
     this.img = img;
     this.nextBtn = nextBtn;
     this.title = title;
   }

   public static TutorialIntroBinding2 bind(View view) {
     int id;
     missingId: {
       id = R.id.desc;
       TextView desc = ViewBindings.findChildViewById(view, R.id.desc);
       if (desc == null) {
         break missingId;
       }

       id = R.id.img;
       AppCompatImageView img = ViewBindings.findChildViewById(view, R.id.img);
       if (img == null) {
         break missingId;
       }

       id = R.id.nextBtn;
       AppCompatButton nextBtn = ViewBindings.findChildViewById(view, R.id.nextBtn);
       if (nextBtn == null) {
         break missingId;
       }

       id = R.id.title;
       TextView title = ViewBindings.findChildViewById(view, R.id.title);
       if (title == null) {
         break missingId;
       }

       return new TutorialIntroBinding2((RelativeLayout) view, desc, img, nextBtn, title);
     }
     String missingId = view.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static TutorialIntroBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The returned root is the RelativeLayout itself because the inflater does no attaching, so
     // bind can cast it directly.
     View root = inflater.inflate(R.layout.tutorial_intro_screen, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public RelativeLayout getRoot() {
     return rootView;
   }
}
