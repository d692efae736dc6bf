/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the parent
 * itself is the root that bind searches. One child is wrapped by passing it to
 * PlainViewBinding.bind and stored as that nested binding; the other is kept as an ImageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class MainCardsViewBinding {
  private final View rootView;

  /**
   * Holds the nested binding made from the cardsListView child, not the view itself.
   */
  public final PlainViewBinding cardsList;

  public final ImageView infoBtn;

  private MainCardsViewBinding(View rootView, PlainViewBinding cardsList,
      ImageView infoBtn) {
    this.rootView = rootView;
    this.cardsList = cardsList;
    this.infoBtn = infoBtn;
  }

  public static MainCardsViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The id looked up is cardsListView, while the field it fills is named cardsList.
      id = R.id.cardsListView;
      View cardsListView = ViewBindings.findChildViewById(rootView, id);
      if (cardsListView == null) {
        break missingId;
      }
      // Runs before infoBtn is checked, so anything PlainViewBinding.bind throws surfaces ahead of
      // a missing-infoBtn report.
      PlainViewBinding cardsList = PlainViewBinding.bind(cardsListView);

      id = R.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      return new MainCardsViewBinding(rootView, cardsList, infoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MainCardsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected here, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater adds the layout's content to parent,
    // which is why bind receives parent rather than a separate root.
    inflater.inflate(R.layout.main_cards_view, parent);
    return bind(parent);
  }
}
