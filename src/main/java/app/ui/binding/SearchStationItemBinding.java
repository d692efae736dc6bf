/*
 * Binds the search_station_item layout, whose root must be a ConstraintLayout, to an address
 * label, an icon and a name label. inflate builds the tree, adds it to the parent only when asked,
 * and passes it to bind. bind checks the three IDs in order and throws a NullPointerException
 * naming the first one absent. The children are kept as public final fields, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.datapax.izhevsk.R;

public final class SearchStationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameLabel;

  private SearchStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull ImageView icon, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.icon = icon;
    this.nameLabel = nameLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only gives the root its layout params.
    View root = inflater.inflate(R.layout.search_station_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchStationItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves id at the failing ID: if addressLabel is found but icon is not, the
    // error names icon and nameLabel is never checked.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new SearchStationItemBinding((ConstraintLayout) rootView, addressLabel, icon,
          nameLabel);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
