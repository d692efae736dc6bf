/*
 * Binds the search_item_activity screen layout, whose root must be a ConstraintLayout: a toolbar
 * and title, a text input with a clear button, a my-location button with a divider, a progress
 * bar, an empty label and a stations list. The inflate overloads create the tree and hand it to
 * bind; the one-argument form uses no parent. bind resolves the nine IDs in order and, on the
 * first one not found, throws a NullPointerException naming it. A returned binding therefore has
 * all nine fields non-null, and getRoot gives back the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class SearchItemActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clearBtn;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView myLocationBtn;

  @NonNull
  public final View myLocationDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stationsRecycler;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  private SearchItemActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clearBtn, @NonNull TextView emptyLabel, @NonNull EditText inputText,
      @NonNull TextView myLocationBtn, @NonNull View myLocationDivider,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView stationsRecycler,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.emptyLabel = emptyLabel;
    this.inputText = inputText;
    this.myLocationBtn = myLocationBtn;
    this.myLocationDivider = myLocationDivider;
    this.progressBar = progressBar;
    this.stationsRecycler = stationsRecycler;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are made for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.search_item_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the failing ID, which the code
    // after the block turns into the error message.
    missingId: {
      // The order runs clearBtn, emptyLabel, inputText, myLocationBtn, myLocationDivider,
      // progressBar, stationsRecycler, titleLabel, toolbar; an error names only the first missing
      // one.
      id = R.id.clearBtn;
      // clearBtn is held as a FrameLayout, so the view under this ID must be a FrameLayout or a
      // subclass of it.
      FrameLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.myLocationBtn;
      // myLocationBtn is typed as a TextView, so the view under this ID must be a TextView or a
      // subclass of it.
      TextView myLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (myLocationBtn == null) {
        break missingId;
      }

      id = R.id.myLocationDivider;
      View myLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (myLocationDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stationsRecycler;
      RecyclerView stationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecycler == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches the whole tree under the root, not the root itself, so
      // titleLabel may sit inside the toolbar or in any other nested layout.
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other type.
      return new SearchItemActivityBinding((ConstraintLayout) rootView, clearBtn, emptyLabel,
          inputText, myLocationBtn, myLocationDivider, progressBar, stationsRecycler, titleLabel,
          toolbar);
    }
    // The resource name for the failed id goes into the message, for example the name of
    // emptyLabel when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
