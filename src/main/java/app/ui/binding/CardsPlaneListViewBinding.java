/*
 * Binds the cards_plane_list_view layout, a FrameLayout root holding a RecyclerView and an
 * included block that is exposed through its own AddLabelBinding. inflate creates the view tree
 * and passes it to bind, which resolves both children in order and fails on the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class CardsPlaneListViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding built from the view that carries R.id.addCardLayout, not the raw
   * view.
   */
  @NonNull
  public final AddLabelBinding addCardLayout;

  @NonNull
  public final RecyclerView cardsRecycler;

  private CardsPlaneListViewBinding(@NonNull FrameLayout rootView,
      @NonNull AddLabelBinding addCardLayout, @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.addCardLayout = addCardLayout;
    this.cardsRecycler = cardsRecycler;
  }

  @NonNull
  public static CardsPlaneListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_plane_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsPlaneListViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addCardLayout;
      View addCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCardLayout == null) {
        break missingId;
      }
      // The included view is wrapped before cardsRecycler is looked up, so the recycler check runs
      // only after this call has returned.
      AddLabelBinding binding_addCardLayout = AddLabelBinding.bind(addCardLayout);

      id = R.id.cardsRecycler;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      return new CardsPlaneListViewBinding((FrameLayout) rootView, binding_addCardLayout,
          cardsRecycler);
    }
    // If addCardLayout was found but cardsRecycler was not, this reports the recycler's ID,
    // because id was reassigned before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
