/*
 * Binds the message activity layout: a RelativeLayout root with a text label and an appcompat
 * Toolbar. The one-argument inflate gives a detached root, and the three-argument form can attach
 * it to a parent. Both end in bind, which looks up the label before the toolbar and reports
 * whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MessageActivityBinding {
  private final RelativeLayout root;

  public final TextView textLabel;

  /**
   * The layout's element with this id must be the appcompat Toolbar class, or the typed assignment
   * from findChildViewById in bind throws ClassCastException.
   */
  public final Toolbar toolbar;

  private MessageActivityBinding(RelativeLayout root, TextView textLabel, Toolbar toolbar) {
    this.root = root;
    this.textLabel = textLabel;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static MessageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageActivityBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MessageActivityBinding((RelativeLayout) rootView, textLabel, toolbar);
    }
    // Example: with textLabel present but no toolbar, id is R.id.toolbar and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
