/*
 * Binds the views of the main mobile layout after inflating it straight into a caller-supplied
 * parent, so the parent itself acts as the binding's root. Three of the five children are nested
 * layouts, and each is wrapped by its own binding class through that class's bind method; the
 * other two are plain views. bind checks the children in a fixed order and reports the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MainMobileBinding {
  /**
   * Holds the parent given to inflateInto, or the view given to bind, not a node created by the
   * inflation.
   */
  private final View root;

  public final AddLabelBinding2 addWalletsLayout;

  public final PaymentOptionsBinding balanceLayout;

  public final CardPassLayoutBinding cardWalletLayout;

  public final ImageView infoBtn;

  public final TextView infoLabel;

  private MainMobileBinding(View root, AddLabelBinding2 addWalletsLayout,
      PaymentOptionsBinding balanceLayout, CardPassLayoutBinding cardWalletLayout,
      ImageView infoBtn, TextView infoLabel) {
    this.root = root;
    this.addWalletsLayout = addWalletsLayout;
    this.balanceLayout = balanceLayout;
    this.cardWalletLayout = cardWalletLayout;
    this.infoBtn = infoBtn;
    this.infoLabel = infoLabel;
  }

  public static MainMobileBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // Fails at once with the message parent, because the inflation below attaches its views
    // directly into parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so bind searches parent. If
    // parent already holds a child ahead of the new views that carries one of these ids, that
    // earlier child is the one found.
    inflater.inflate(R.layout.main_mobile_view, parent);
    return bind(parent);
  }

  public static MainMobileBinding bind(View rootView) {
    // A missing view breaks out of this block with its id for the error message.
    int id;
    missingId: {
      id = R.id.addWalletsLayout;
      View addWalletsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWalletsLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the next id is
      // checked, so anything the nested bind throws stops this method before the later lookups.
      AddLabelBinding2 binding_addWalletsLayout = AddLabelBinding2.bind(addWalletsLayout);

      id = R.id.balanceLayout;
      View balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }
      PaymentOptionsBinding binding_balanceLayout = PaymentOptionsBinding.bind(balanceLayout);

      id = R.id.cardWalletLayout;
      View cardWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardWalletLayout == null) {
        break missingId;
      }
      CardPassLayoutBinding binding_cardWalletLayout = CardPassLayoutBinding.bind(cardWalletLayout);

      id = R.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      return new MainMobileBinding(rootView, binding_addWalletsLayout, binding_balanceLayout,
          binding_cardWalletLayout, infoBtn, infoLabel);
    }
    // Only a missing top-level container or plain view reaches here. Example: with
    // addWalletsLayout and balanceLayout present but no cardWalletLayout, id is
    // R.id.cardWalletLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
