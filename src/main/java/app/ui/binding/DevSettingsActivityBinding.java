/*
 * Binds the views of the dev_settings_activity layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload loads the layout and passes the new root to
 * bind. bind finds all twenty-two required children by id, fails fast on the first one it cannot
 * find, and hands them with the root to the private constructor. The resulting object only holds
 * references. It keeps no other state and does nothing to the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class DevSettingsActivityBinding {
  /**
   * Root of the inflated layout, typed LinearLayout because bind casts the passed view to that
   * class. It is exposed through getRoot rather than as a public field.
   */
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set only by the constructor, which bind calls after
   * checking each lookup, so none is null on a returned instance.
   */
  public final TextInputEditText authUrlText;

  public final TextInputLayout authUrlTextLayout;

  public final TextView authUrlTextPostfix;

  public final TextInputEditText cardsUrlText;

  public final TextInputLayout cardsUrlTextLayout;

  public final TextView cardsUrlTextPostfix;

  public final RadioButton customRadio;

  public final ConstraintLayout customUrlsLayout;

  public final RadioButton devRadio;

  public final SwitchCompat mapDebugSwitch;

  public final TextInputEditText niokrUrlText;

  public final TextInputLayout niokrUrlTextLayout;

  public final RadioButton preProdRadio;

  public final RadioButton prodRadio;

  public final TextInputEditText schoolUrlText;

  public final TextInputLayout schoolUrlTextLayout;

  public final TextView schoolUrlTextPostfix;

  public final Toolbar toolbar;

  public final TextInputEditText urlText;

  public final TextInputLayout urlTextLayout;

  public final TextView urlTextPostfix;

  public final RadioGroup urlsRadioGroup;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * Arguments follow the same alphabetical id order that bind uses.
   */
  private DevSettingsActivityBinding(LinearLayout rootView, TextInputEditText authUrlText,
      TextInputLayout authUrlTextLayout, TextView authUrlTextPostfix,
      TextInputEditText cardsUrlText, TextInputLayout cardsUrlTextLayout,
      TextView cardsUrlTextPostfix, RadioButton customRadio, ConstraintLayout customUrlsLayout,
      RadioButton devRadio, SwitchCompat mapDebugSwitch, TextInputEditText niokrUrlText,
      TextInputLayout niokrUrlTextLayout, RadioButton preProdRadio, RadioButton prodRadio,
      TextInputEditText schoolUrlText, TextInputLayout schoolUrlTextLayout,
      TextView schoolUrlTextPostfix, Toolbar toolbar, TextInputEditText urlText,
      TextInputLayout urlTextLayout, TextView urlTextPostfix, RadioGroup urlsRadioGroup) {
    this.rootView = rootView;
    this.authUrlText = authUrlText;
    this.authUrlTextLayout = authUrlTextLayout;
    this.authUrlTextPostfix = authUrlTextPostfix;
    this.cardsUrlText = cardsUrlText;
    this.cardsUrlTextLayout = cardsUrlTextLayout;
    this.cardsUrlTextPostfix = cardsUrlTextPostfix;
    this.customRadio = customRadio;
    this.customUrlsLayout = customUrlsLayout;
    this.devRadio = devRadio;
    this.mapDebugSwitch = mapDebugSwitch;
    this.niokrUrlText = niokrUrlText;
    this.niokrUrlTextLayout = niokrUrlTextLayout;
    this.preProdRadio = preProdRadio;
    this.prodRadio = prodRadio;
    this.schoolUrlText = schoolUrlText;
    this.schoolUrlTextLayout = schoolUrlTextLayout;
    this.schoolUrlTextPostfix = schoolUrlTextPostfix;
    this.toolbar = toolbar;
    this.urlText = urlText;
    this.urlTextLayout = urlTextLayout;
    this.urlTextPostfix = urlTextPostfix;
    this.urlsRadioGroup = urlsRadioGroup;
  }

  /**
   * Returns the view bind received, now typed as LinearLayout; it is the ancestor of every view
   * the public fields point to.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child below rootView by id, in the fixed order below, and returns a
   * binding only when all twenty-two are found. ViewBindings.findChildViewById returns null for an
   * absent id, which sends control out of the labeled block with id still holding that lookup's
   * id. A view that exists but has the wrong class fails its cast with ClassCastException instead.
   */
  public static DevSettingsActivityBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Only the return at the end of this block leaves the method normally. Any break skips to the
    // error code after the block, so the lookup order decides which id is reported when several
    // are missing.
    missingId: {
      // Setting id before each lookup lets the single shared error path name the missing view
      // without a separate variable for each step.
      id = R.id.authUrlText;
      TextInputEditText authUrlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (authUrlText == null) {
        break missingId;
      }

      id = R.id.authUrlTextLayout;
      TextInputLayout authUrlTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (authUrlTextLayout == null) {
        break missingId;
      }

      id = R.id.authUrlTextPostfix;
      TextView authUrlTextPostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authUrlTextPostfix == null) {
        break missingId;
      }

      id = R.id.cardsUrlText;
      TextInputEditText cardsUrlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardsUrlText == null) {
        break missingId;
      }

      id = R.id.cardsUrlTextLayout;
      TextInputLayout cardsUrlTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardsUrlTextLayout == null) {
        break missingId;
      }

      id = R.id.cardsUrlTextPostfix;
      TextView cardsUrlTextPostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardsUrlTextPostfix == null) {
        break missingId;
      }

      id = R.id.customRadio;
      RadioButton customRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (customRadio == null) {
        break missingId;
      }

      id = R.id.customUrlsLayout;
      ConstraintLayout customUrlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customUrlsLayout == null) {
        break missingId;
      }

      id = R.id.devRadio;
      RadioButton devRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devRadio == null) {
        break missingId;
      }

      id = R.id.mapDebugSwitch;
      // The view under this id must be the androidx.appcompat SwitchCompat or a subclass, or the
      // cast throws ClassCastException.
      SwitchCompat mapDebugSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (mapDebugSwitch == null) {
        break missingId;
      }

      id = R.id.niokrUrlText;
      TextInputEditText niokrUrlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (niokrUrlText == null) {
        break missingId;
      }

      id = R.id.niokrUrlTextLayout;
      TextInputLayout niokrUrlTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (niokrUrlTextLayout == null) {
        break missingId;
      }

      id = R.id.preProdRadio;
      RadioButton preProdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (preProdRadio == null) {
        break missingId;
      }

      id = R.id.prodRadio;
      RadioButton prodRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (prodRadio == null) {
        break missingId;
      }

      id = R.id.schoolUrlText;
      TextInputEditText schoolUrlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (schoolUrlText == null) {
        break missingId;
      }

      id = R.id.schoolUrlTextLayout;
      TextInputLayout schoolUrlTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (schoolUrlTextLayout == null) {
        break missingId;
      }

      id = R.id.schoolUrlTextPostfix;
      TextView schoolUrlTextPostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (schoolUrlTextPostfix == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.urlText;
      TextInputEditText urlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.urlTextLayout;
      TextInputLayout urlTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlTextLayout == null) {
        break missingId;
      }

      id = R.id.urlTextPostfix;
      TextView urlTextPostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTextPostfix == null) {
        break missingId;
      }

      id = R.id.urlsRadioGroup;
      RadioGroup urlsRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (urlsRadioGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after the children,
      // so a missing child is reported before a wrong root class.
      return new DevSettingsActivityBinding((LinearLayout) rootView, authUrlText, authUrlTextLayout, authUrlTextPostfix, cardsUrlText, cardsUrlTextLayout, cardsUrlTextPostfix, customRadio, customUrlsLayout, devRadio, mapDebugSwitch, niokrUrlText, niokrUrlTextLayout, preProdRadio, prodRadio, schoolUrlText, schoolUrlTextLayout, schoolUrlTextPostfix, toolbar, urlText, urlTextLayout, urlTextPostfix, urlsRadioGroup);
    }
    // Example: if every view through urlTextPostfix is present but urlsRadioGroup is absent, id
    // equals R.id.urlsRadioGroup here, and getResourceName yields its full name ending in
    // id/urlsRadioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this exception, whose message carries
    // the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no LayoutParams from any
   * container and nothing is attached.
   */
  public static DevSettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the new root itself rather than
   * parent, while a non-null parent still supplies the root's LayoutParams. When attachToParent is
   * true the root is added by hand, which requires a non-null parent, or addView throws
   * NullPointerException.
   */
  public static DevSettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root is
    // already inside parent.
    return bind(root);
  }
}
