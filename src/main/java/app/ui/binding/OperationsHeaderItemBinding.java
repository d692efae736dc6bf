/*
 * Binds operations_header_item, a ConstraintLayout whose nineteen named children become public
 * final fields: buttons, labels, two LinearLayout groups, a RecyclerView and a spacer View.
 * inflate produces the view tree and hands it to bind, which looks up each child in a fixed order.
 * bind stops at the first child it cannot find and raises an error naming it; only when all are
 * present does it call the private constructor. The resulting object holds nothing beyond these
 * references, so a caller that keeps it also keeps the whole header view tree reachable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

/**
 * The class is final and can be built only through bind, so every instance has all of its view
 * fields non-null.
 */
public final class OperationsHeaderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCardBtn;

  @NonNull
  public final ImageView carNumberDots;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final TextView cashAmountLabel;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final TextView cashTitleLabel;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final RecyclerView passRecycler;

  @NonNull
  public final TextView passTitle;

  /**
   * removeBtn and unblockBtn are declared as TextView, not Button. Because Button extends
   * TextView, a Button with these IDs would still bind here, whereas a Button-typed field would
   * reject a plain TextView.
   */
  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final Button replenishCashBtn;

  @NonNull
  public final Button replenishPassBtn;

  @NonNull
  public final Button schoolPassBtn;

  @NonNull
  public final TextView socialLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Typed as plain View, so any widget class carrying the topGap ID satisfies the lookup.
   */
  @NonNull
  public final View topGap;

  @NonNull
  public final TextView unblockBtn;

  /**
   * Receives views that bind has already checked for null. The argument order must match the call
   * in bind exactly: many neighbouring parameters share the TextView or Button type, so a swap
   * would still compile.
   */
  private OperationsHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCardBtn, @NonNull ImageView carNumberDots, @NonNull ImageView cardIcon,
      @NonNull LinearLayout cardLayout, @NonNull TextView cardNumberLabel,
      @NonNull TextView cashAmountLabel, @NonNull LinearLayout cashLayout,
      @NonNull TextView cashTitleLabel, @NonNull TextView historyLabel,
      @NonNull RecyclerView passRecycler, @NonNull TextView passTitle, @NonNull TextView removeBtn,
      @NonNull Button replenishCashBtn, @NonNull Button replenishPassBtn,
      @NonNull Button schoolPassBtn, @NonNull TextView socialLabel, @NonNull TextView titleLabel,
      @NonNull View topGap, @NonNull TextView unblockBtn) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.carNumberDots = carNumberDots;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardNumberLabel = cardNumberLabel;
    this.cashAmountLabel = cashAmountLabel;
    this.cashLayout = cashLayout;
    this.cashTitleLabel = cashTitleLabel;
    this.historyLabel = historyLabel;
    this.passRecycler = passRecycler;
    this.passTitle = passTitle;
    this.removeBtn = removeBtn;
    this.replenishCashBtn = replenishCashBtn;
    this.replenishPassBtn = replenishPassBtn;
    this.schoolPassBtn = schoolPassBtn;
    this.socialLabel = socialLabel;
    this.titleLabel = titleLabel;
    this.topGap = topGap;
    this.unblockBtn = unblockBtn;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done separately by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.operations_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before it searches, so when a break leaves the labelled block, id names
   * exactly the child that failed; children after it are never searched.
   */
  @NonNull
  public static OperationsHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addCardBtn;
      // findChildViewById is generic, so assigning its result to a Button local carries a checked
      // cast. A child with this ID but a different view class throws ClassCastException here
      // instead of the missing-view error.
      Button addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.carNumberDots;
      ImageView carNumberDots = ViewBindings.findChildViewById(rootView, id);
      if (carNumberDots == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.cashAmountLabel;
      TextView cashAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountLabel == null) {
        break missingId;
      }

      id = R.id.cashLayout;
      LinearLayout cashLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.cashTitleLabel;
      TextView cashTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleLabel == null) {
        break missingId;
      }

      id = R.id.historyLabel;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.passRecycler;
      RecyclerView passRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passRecycler == null) {
        break missingId;
      }

      id = R.id.passTitle;
      TextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.replenishCashBtn;
      Button replenishCashBtn = ViewBindings.findChildViewById(rootView, id);
      if (replenishCashBtn == null) {
        break missingId;
      }

      id = R.id.replenishPassBtn;
      Button replenishPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (replenishPassBtn == null) {
        break missingId;
      }

      id = R.id.schoolPassBtn;
      Button schoolPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (schoolPassBtn == null) {
        break missingId;
      }

      id = R.id.socialLabel;
      TextView socialLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topGap;
      View topGap = ViewBindings.findChildViewById(rootView, id);
      if (topGap == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      TextView unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root
      // element is of any other class.
      return new OperationsHeaderItemBinding((ConstraintLayout) rootView, addCardBtn, carNumberDots,
          cardIcon, cardLayout, cardNumberLabel, cashAmountLabel, cashLayout, cashTitleLabel,
          historyLabel, passRecycler, passTitle, removeBtn, replenishCashBtn, replenishPassBtn,
          schoolPassBtn, socialLabel, titleLabel, topGap, unblockBtn);
    }
    // Example: if addCardBtn through passRecycler are present but passTitle is absent, id was last
    // set to R.id.passTitle. The message therefore names passTitle, and removeBtn onward are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
