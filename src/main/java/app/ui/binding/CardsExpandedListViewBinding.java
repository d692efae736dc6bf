/*
 * Binds the cards_expanded_list_view layout, whose root must be a LinearLayout. inflate builds the
 * tree and adds it to the parent only on request, then hands it to bind. bind finds the add-card
 * section, the header and the RecyclerView by ID and wraps the add-card view in its own
 * AddLabelBinding. The result holds these as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class CardsExpandedListViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddLabelBinding addCard;

  @NonNull
  public final LinearLayout cardsHeaderView;

  @NonNull
  public final RecyclerView cardsRecycler;

  private CardsExpandedListViewBinding(@NonNull LinearLayout rootView,
      @NonNull AddLabelBinding addCard, @NonNull LinearLayout cardsHeaderView,
      @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.cardsHeaderView = cardsHeaderView;
    this.cardsRecycler = cardsRecycler;
  }

  @NonNull
  public static CardsExpandedListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_expanded_list_view, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsExpandedListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The section is looked up under addCardLayout but stored in the field addCard.
      id = R.id.addCardLayout;
      View addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }
      // The found view goes through AddLabelBinding.bind, and any failure there comes before the
      // header and the recycler are checked.
      AddLabelBinding binding_addCard = AddLabelBinding.bind(addCard);

      id = R.id.cardsHeaderView;
      LinearLayout cardsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cardsHeaderView == null) {
        break missingId;
      }

      id = R.id.cardsRecycler;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CardsExpandedListViewBinding((LinearLayout) rootView, binding_addCard,
          cardsHeaderView, cardsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
