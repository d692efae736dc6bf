/*
 * Binds the error_payment_activity layout. inflate loads it, and bind finds the repeat button, the
 * support button and the toolbar by id. It returns them with the RelativeLayout root in one
 * object, or throws if any of them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ErrorPaymentActivityBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it; a root of another class throws
   * ClassCastException at the return.
   */
  private final RelativeLayout rootView;

  public final Button repeatBtn;

  public final Button supportBtn;

  public final Toolbar toolbar;

  private ErrorPaymentActivityBinding(RelativeLayout rootView, Button repeatBtn, Button supportBtn,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.repeatBtn = repeatBtn;
    this.supportBtn = supportBtn;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ErrorPaymentActivityBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in the order repeatBtn, supportBtn, toolbar. If supportBtn and toolbar are both
    // absent, the first break leaves id at R.id.supportBtn, so only that one is reported.
    missingId: {
      id = R.id.repeatBtn;
      Button repeatBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.supportBtn;
      Button supportBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ErrorPaymentActivityBinding((RelativeLayout) rootView, repeatBtn, supportBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as passing a null parent and false: the root gets no LayoutParams from a container and is
   * not attached.
   */
  public static ErrorPaymentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorPaymentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_payment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
