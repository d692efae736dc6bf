/*
 * Binds settings_activity, a LinearLayout root, and exposes twenty child views: a Toolbar, two
 * SwitchCompat toggles, a RelativeLayout group, many TextViews and several plain View dividers.
 * Besides the parent-aware inflate, a one-argument inflate builds a detached tree; both reach
 * bind. bind resolves every child in field order and, before any object is built, throws an error
 * naming the first absent ID. The public fields are final, so a binding always points at the views
 * it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

/**
 * Instances exist only through bind, so every field below is guaranteed non-null once a binding is
 * returned.
 */
public final class SettingsActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * authDivider, phoneDivider, tutorialDivider and both deleteAccount dividers are typed as plain
   * View, so any view class carrying those IDs is accepted.
   */
  @NonNull
  public final View authDivider;

  @NonNull
  public final TextView bmsMsgLabel;

  /**
   * bmsSwitch and searchBarSwitch use the AppCompat SwitchCompat class. A framework Switch with
   * these IDs would fail the cast in bind, because it does not extend SwitchCompat.
   */
  @NonNull
  public final SwitchCompat bmsSwitch;

  @NonNull
  public final TextView bmsTitleLabel;

  @NonNull
  public final RelativeLayout bmsView;

  @NonNull
  public final TextView deleteAccountBtn;

  @NonNull
  public final View deleteAccountDivider;

  @NonNull
  public final View deleteAccountDivider2;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView offertBtn;

  @NonNull
  public final TextView offertYandexBtn;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final SwitchCompat searchBarSwitch;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. The layout must use the matching
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View tutorialDivider;

  @NonNull
  public final TextView tutorialIntroBtn;

  @NonNull
  public final TextView versionLabel;

  /**
   * Arguments arrive in the same order as the lookups in bind. With many View and TextView
   * parameters side by side, swapping two would compile and silently wire the wrong widget to a
   * field.
   */
  private SettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull View authDivider,
      @NonNull TextView bmsMsgLabel, @NonNull SwitchCompat bmsSwitch,
      @NonNull TextView bmsTitleLabel, @NonNull RelativeLayout bmsView,
      @NonNull TextView deleteAccountBtn, @NonNull View deleteAccountDivider,
      @NonNull View deleteAccountDivider2, @NonNull TextView loginBtn, @NonNull TextView logoutBtn,
      @NonNull TextView offertBtn, @NonNull TextView offertYandexBtn, @NonNull View phoneDivider,
      @NonNull TextView phoneLabel, @NonNull TextView phoneTitle,
      @NonNull SwitchCompat searchBarSwitch, @NonNull Toolbar toolbar,
      @NonNull View tutorialDivider, @NonNull TextView tutorialIntroBtn,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.authDivider = authDivider;
    this.bmsMsgLabel = bmsMsgLabel;
    this.bmsSwitch = bmsSwitch;
    this.bmsTitleLabel = bmsTitleLabel;
    this.bmsView = bmsView;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountDivider = deleteAccountDivider;
    this.deleteAccountDivider2 = deleteAccountDivider2;
    this.loginBtn = loginBtn;
    this.logoutBtn = logoutBtn;
    this.offertBtn = offertBtn;
    this.offertYandexBtn = offertYandexBtn;
    this.phoneDivider = phoneDivider;
    this.phoneLabel = phoneLabel;
    this.phoneTitle = phoneTitle;
    this.searchBarSwitch = searchBarSwitch;
    this.toolbar = toolbar;
    this.tutorialDivider = tutorialDivider;
    this.tutorialIntroBtn = tutorialIntroBtn;
    this.versionLabel = versionLabel;
  }

  /**
   * Returns the root view that was passed to bind, the one whose children these fields point into.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the returned root has no parent and no layout
   * params derived from one; the caller decides where to place it.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break leaves the labelled block as soon as a lookup returns null, which skips the
   * constructor. Control can reach the throw only through a break, because the block ends in a
   * return.
   */
  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.authDivider;
      View authDivider = ViewBindings.findChildViewById(rootView, id);
      if (authDivider == null) {
        break missingId;
      }

      id = R.id.bmsMsgLabel;
      TextView bmsMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsMsgLabel == null) {
        break missingId;
      }

      id = R.id.bmsSwitch;
      // Assigning to a SwitchCompat local forces a checked cast on the generic result, so a view
      // of the wrong class fails here instead of being reported as missing.
      SwitchCompat bmsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bmsSwitch == null) {
        break missingId;
      }

      id = R.id.bmsTitleLabel;
      TextView bmsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsTitleLabel == null) {
        break missingId;
      }

      id = R.id.bmsView;
      RelativeLayout bmsView = ViewBindings.findChildViewById(rootView, id);
      if (bmsView == null) {
        break missingId;
      }

      id = R.id.deleteAccountBtn;
      TextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.deleteAccountDivider;
      View deleteAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDivider == null) {
        break missingId;
      }

      id = R.id.deleteAccountDivider2;
      View deleteAccountDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDivider2 == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.offertBtn;
      TextView offertBtn = ViewBindings.findChildViewById(rootView, id);
      if (offertBtn == null) {
        break missingId;
      }

      id = R.id.offertYandexBtn;
      TextView offertYandexBtn = ViewBindings.findChildViewById(rootView, id);
      if (offertYandexBtn == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.searchBarSwitch;
      SwitchCompat searchBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorialDivider;
      View tutorialDivider = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDivider == null) {
        break missingId;
      }

      id = R.id.tutorialIntroBtn;
      TextView tutorialIntroBtn = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIntroBtn == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is any other class gets
      // ClassCastException instead of a binding.
      return new SettingsActivityBinding((LinearLayout) rootView, authDivider, bmsMsgLabel,
          bmsSwitch, bmsTitleLabel, bmsView, deleteAccountBtn, deleteAccountDivider,
          deleteAccountDivider2, loginBtn, logoutBtn, offertBtn, offertYandexBtn, phoneDivider,
          phoneLabel, phoneTitle, searchBarSwitch, toolbar, tutorialDivider, tutorialIntroBtn,
          versionLabel);
    }
    // Example: if toolbar is absent while every earlier child exists, id was last set to
    // R.id.toolbar, so the message names it. tutorialDivider, tutorialIntroBtn and versionLabel
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
