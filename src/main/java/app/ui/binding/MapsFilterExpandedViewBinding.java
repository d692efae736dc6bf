/*
 * Binds the maps_filter_expanded_view layout: a LinearLayout root with close and collapse buttons,
 * a route input box with its text field, a search list, a divider and a list of selected routes.
 * inflate creates the tree, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the seven children by ID in a fixed order. The first one not found stops the lookup,
 * and its resource name goes into a NullPointerException, so no binding with a null field is ever
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.datapax.izhevsk.R;

public final class MapsFilterExpandedViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView collapseBtn;

  @NonNull
  public final TextInputLayout routeInput;

  @NonNull
  public final TextInputEditText routeText;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final View selectedRoutesDivider;

  @NonNull
  public final RecyclerView selectedRoutesRecycler;

  private MapsFilterExpandedViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView collapseBtn,
      @NonNull TextInputLayout routeInput, @NonNull TextInputEditText routeText,
      @NonNull RecyclerView searchRecycler, @NonNull View selectedRoutesDivider,
      @NonNull RecyclerView selectedRoutesRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.collapseBtn = collapseBtn;
    this.routeInput = routeInput;
    this.routeText = routeText;
    this.searchRecycler = searchRecycler;
    this.selectedRoutesDivider = selectedRoutesDivider;
    this.selectedRoutesRecycler = selectedRoutesRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsFilterExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when non-null, only lends layout
    // params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.maps_filter_expanded_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsFilterExpandedViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID an error names. If closeBtn and collapseBtn are found but
    // routeInput is not, id holds routeInput at the break and the message ends with its resource
    // name.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches everywhere below rootView, but not rootView itself, so children
      // nested in inner layouts are still found.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collapseBtn;
      ImageView collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.routeInput;
      TextInputLayout routeInput = ViewBindings.findChildViewById(rootView, id);
      if (routeInput == null) {
        break missingId;
      }

      // routeText is looked up from the root on its own, not through routeInput, so it only needs
      // to sit somewhere below the root.
      id = R.id.routeText;
      TextInputEditText routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.selectedRoutesDivider;
      View selectedRoutesDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoutesDivider == null) {
        break missingId;
      }

      id = R.id.selectedRoutesRecycler;
      RecyclerView selectedRoutesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoutesRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new MapsFilterExpandedViewBinding((LinearLayout) rootView, closeBtn, collapseBtn,
          routeInput, routeText, searchRecycler, selectedRoutesDivider, selectedRoutesRecycler);
    }
    // id still holds the ID whose lookup failed; it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
