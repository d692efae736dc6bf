/*
 * Binds the tutorial_cards layout, a ConstraintLayout root holding a MainCardsView, a next button
 * and a text label. inflate builds it detached, attaches it only on request and passes the new
 * root to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lorririx.volga.ui.main.widget.MainCardsView;
import ru.datapax.izhevsk.R;

public final class TutorialCardsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainCardsView cardsView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textLabel;

  private TutorialCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainCardsView cardsView, @NonNull Button nextBtn, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.cardsView = cardsView;
    this.nextBtn = nextBtn;
    this.textLabel = textLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attachment, when requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.tutorial_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardsView;
      MainCardsView cardsView = (MainCardsView) ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The label is looked up under the id text, the same id the search bar binding uses, while
      // the field is named textLabel.
      id = R.id.text;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must also be a ConstraintLayout for
      // this cast to pass.
      return new TutorialCardsBinding((ConstraintLayout) rootView, cardsView, nextBtn, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
