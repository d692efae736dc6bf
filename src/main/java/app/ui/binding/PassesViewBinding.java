/*
 * Binds the passes_view layout directly into a caller's container. inflate adds the layout's views
 * under parent, and bind then searches parent for two RecyclerViews, two WarningLabelViews, a
 * TextView and two UniquePassListViews. Unlike the other bindings here, the stored root is the
 * parent itself, kept as a plain View, and no getRoot accessor is declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.lorririx.volga.ui.school.widget.UniquePassListView;
import ru.lorririx.volga.ui.widget.WarningLabelView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class PassesViewBinding {
  /**
   * Holds the view given to bind, which through inflate is the caller's parent rather than a view
   * created from the layout. It is not cast, so any view class is accepted.
   */
  private final View rootView;

  public final RecyclerView daysPassRecycler;

  public final WarningLabelView daysWarningLabel;

  public final TextView emptyLabel;

  public final RecyclerView ridesPassRecycler;

  public final WarningLabelView ridesWarningLabel;

  public final UniquePassListView schoolPassView;

  public final UniquePassListView socialPassView;

  private PassesViewBinding(View rootView, RecyclerView daysPassRecycler,
      WarningLabelView daysWarningLabel, TextView emptyLabel, RecyclerView ridesPassRecycler,
      WarningLabelView ridesWarningLabel, UniquePassListView schoolPassView,
      UniquePassListView socialPassView) {
    this.rootView = rootView;
    this.daysPassRecycler = daysPassRecycler;
    this.daysWarningLabel = daysWarningLabel;
    this.emptyLabel = emptyLabel;
    this.ridesPassRecycler = ridesPassRecycler;
    this.ridesWarningLabel = ridesWarningLabel;
    this.schoolPassView = schoolPassView;
    this.socialPassView = socialPassView;
  }

  public static PassesViewBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.daysPassRecycler;
      RecyclerView daysPassRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daysPassRecycler == null) {
        break missingId;
      }

      id = R.id.daysWarningLabel;
      WarningLabelView daysWarningLabel = (WarningLabelView) ViewBindings.findChildViewById(rootView, id);
      if (daysWarningLabel == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.ridesPassRecycler;
      RecyclerView ridesPassRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ridesPassRecycler == null) {
        break missingId;
      }

      id = R.id.ridesWarningLabel;
      WarningLabelView ridesWarningLabel = (WarningLabelView) ViewBindings.findChildViewById(rootView, id);
      if (ridesWarningLabel == null) {
        break missingId;
      }

      id = R.id.schoolPassView;
      UniquePassListView schoolPassView = (UniquePassListView) ViewBindings.findChildViewById(rootView, id);
      if (schoolPassView == null) {
        break missingId;
      }

      id = R.id.socialPassView;
      UniquePassListView socialPassView = (UniquePassListView) ViewBindings.findChildViewById(rootView, id);
      if (socialPassView == null) {
        break missingId;
      }

      // rootView is passed through uncast, since the children were looked up under whatever
      // container the caller supplied.
      return new PassesViewBinding(rootView, daysPassRecycler, daysWarningLabel, emptyLabel, ridesPassRecycler, ridesWarningLabel, schoolPassView, socialPassView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no attachToParent flag. The layout is always added to parent, which is why parent is
   * required and checked first.
   */
  public static PassesViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Throws NullPointerException with the message parent before any inflation, so nothing is
    // added when parent is null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root and returns that root, not the inflated
    // views. Its result is therefore ignored, and bind is given parent instead.
    inflater.inflate(R.layout.passes_view, parent);
    // bind searches parent, where the layout's views now sit alongside any children parent already
    // had.
    return bind(parent);
  }
}
