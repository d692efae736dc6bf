/*
 * Binds the views of unique_pass_list_view after inflating them into a required parent, which then
 * serves as the root that bind searches. bind resolves a custom warning label, a button, a content
 * layout, an info label, a recycler and a title, in that order, and throws a NullPointerException
 * naming the first id not found. Every field of a returned instance is therefore non-null, and no
 * getRoot is offered, so callers keep their own reference to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.lorririx.volga.ui.widget.WarningLabelView;
import androidx.viewbinding.ViewBindings;
import ru.datapax.izhevsk.R;

public final class UniquePassListViewBinding {
  private final View rootView;

  /**
   * Must be a WarningLabelView; a view of another class under this id causes a ClassCastException
   * at the lookup assignment.
   */
  public final WarningLabelView noteLabel;

  public final Button passCommonBtn;

  public final LinearLayout passesContentLayout;

  public final TextView passesInfoLabel;

  public final RecyclerView passesRecycler;

  public final TextView titleLabel;

  private UniquePassListViewBinding(View rootView, WarningLabelView noteLabel,
      Button passCommonBtn, LinearLayout passesContentLayout,
      TextView passesInfoLabel, RecyclerView passesRecycler,
      TextView titleLabel) {
    this.rootView = rootView;
    this.noteLabel = noteLabel;
    this.passCommonBtn = passCommonBtn;
    this.passesContentLayout = passesContentLayout;
    this.passesInfoLabel = passesInfoLabel;
    this.passesRecycler = passesRecycler;
    this.titleLabel = titleLabel;
  }

  public static UniquePassListViewBinding bind(View rootView) {
    int id;
    // Example: if passesInfoLabel is the only missing view, the first three lookups succeed, id is
    // left as R.id.passesInfoLabel at the break, and the recycler and title are never looked up.
    missingId: {
      id = R.id.noteLabel;
      WarningLabelView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.passCommonBtn;
      Button passCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (passCommonBtn == null) {
        break missingId;
      }

      id = R.id.passesContentLayout;
      LinearLayout passesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (passesContentLayout == null) {
        break missingId;
      }

      id = R.id.passesInfoLabel;
      TextView passesInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (passesInfoLabel == null) {
        break missingId;
      }

      id = R.id.passesRecycler;
      RecyclerView passesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passesRecycler == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any ViewGroup containing all the required ids is
      // accepted.
      return new UniquePassListViewBinding(rootView, noteLabel, passCommonBtn, passesContentLayout,
          passesInfoLabel, passesRecycler, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UniquePassListViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater adds the content to parent, so the
    // next line binds against parent.
    inflater.inflate(R.layout.unique_pass_list_view, parent);
    return bind(parent);
  }
}
