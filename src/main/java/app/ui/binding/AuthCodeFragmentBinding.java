/*
 * Holds typed references to the six named children of the auth_code_fragment layout: the code
 * input, the hint and phone labels, the login button, the repeatSmsBtn text view and the toolbar.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up each child in
 * a fixed order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class AuthCodeFragmentBinding {
  private final ConstraintLayout rootView;

  public final EditText codeText;

  public final TextView hintLabel;

  public final Button loginBtn;

  public final TextView phoneLabel;

  public final TextView repeatSmsBtn;

  public final Toolbar toolbar;

  private AuthCodeFragmentBinding(ConstraintLayout rootView, EditText codeText, TextView hintLabel,
      Button loginBtn, TextView phoneLabel, TextView repeatSmsBtn, Toolbar toolbar) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.hintLabel = hintLabel;
    this.loginBtn = loginBtn;
    this.phoneLabel = phoneLabel;
    this.repeatSmsBtn = repeatSmsBtn;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when several views are absent the error names only the first of
   * them, for example codeText rather than toolbar.
   */
  public static AuthCodeFragmentBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.codeText;
      EditText codeText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.hintLabel;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.repeatSmsBtn;
      TextView repeatSmsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatSmsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AuthCodeFragmentBinding((ConstraintLayout) rootView, codeText, hintLabel, loginBtn,
          phoneLabel, repeatSmsBtn, toolbar);
    }
    // getResourceName turns the numeric ID back into its resource name, so the exception text
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AuthCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while fixing attach to false lets the inflater build layout params from the
    // parent and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.auth_code_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
