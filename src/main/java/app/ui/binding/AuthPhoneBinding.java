/*
 * Inflates the phone-login layout and gathers its seven child views into final fields, so callers
 * reach each widget without repeated lookups. inflate always inflates detached, adds the root to
 * parent only when asked, then hands the root to bind. bind looks up each id in a fixed order and
 * stops at the first absent one, turning it into a NullPointerException that names that id. The
 * returned object holds only view references and no other state.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.datapax.izhevsk.R;

public final class AuthPhoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView devSettingsLabel;

  @NonNull
  public final LinearLayout devSettingsLayout;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView ofertaLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText phoneText;

  @NonNull
  public final Toolbar toolbar;

  private AuthPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView devSettingsLabel,
      @NonNull LinearLayout devSettingsLayout, @NonNull Button loginBtn,
      @NonNull TextView ofertaLabel, @NonNull TextView phoneLabel, @NonNull EditText phoneText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.devSettingsLabel = devSettingsLabel;
    this.devSettingsLayout = devSettingsLayout;
    this.loginBtn = loginBtn;
    this.ofertaLabel = ofertaLabel;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params for the root from parent
    // without attaching it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auth_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so a break leaves it at the first missing view. For
    // example, if devSettingsLayout is absent, id is R.id.devSettingsLayout and loginBtn through
    // toolbar are never searched.
    missingId: {
      id = R.id.devSettingsLabel;
      TextView devSettingsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devSettingsLabel == null) {
        break missingId;
      }

      id = R.id.devSettingsLayout;
      LinearLayout devSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (devSettingsLayout == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.ofertaLabel;
      TextView ofertaLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ofertaLabel == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneText;
      EditText phoneText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. Any other type
      // throws ClassCastException here even though every child was found.
      return new AuthPhoneBinding((ConstraintLayout) rootView, devSettingsLabel, devSettingsLayout,
          loginBtn, ofertaLabel, phoneLabel, phoneText, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message pinpoints the exact
    // id. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
