/*
 * Binds the replenish_cash_activity layout: an amount input, a completeBtn button, a RecyclerView
 * of presets and a toolbar under a LinearLayout root. The no-parent inflate overload delegates to
 * the three-argument one, which builds the tree and passes its root to bind. bind resolves all
 * four children or throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ReplenishCashActivityBinding {
  private final LinearLayout rootView;

  public final EditText amountEdit;

  public final Button completeBtn;

  public final RecyclerView presetRecycler;

  public final Toolbar toolbar;

  private ReplenishCashActivityBinding(LinearLayout rootView, EditText amountEdit,
      Button completeBtn, RecyclerView presetRecycler, Toolbar toolbar) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.completeBtn = completeBtn;
    this.presetRecycler = presetRecycler;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReplenishCashActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.amountEdit;
      // amountEdit is typed EditText, so any EditText subclass declared under this ID binds
      // without change.
      EditText amountEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      Button completeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.presetRecycler;
      RecyclerView presetRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (presetRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only once every lookup has returned non-null, so all four public
      // fields are set.
      return new ReplenishCashActivityBinding((LinearLayout) rootView, amountEdit, completeBtn,
          presetRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ReplenishCashActivityBinding inflate(LayoutInflater inflater) {
    // A null parent is accepted here because attachToParent is false, so addView is never called.
    return inflate(inflater, null, false);
  }

  public static ReplenishCashActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.replenish_cash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
