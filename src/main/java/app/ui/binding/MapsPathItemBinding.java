/*
 * Wraps the maps_path_item layout, whose only view is a StationsRecyclerView root. Nothing is
 * looked up by ID, so the holder just keeps the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.lorririx.volga.ui.widget.stations.StationsRecyclerView;
import ru.datapax.izhevsk.R;

public final class MapsPathItemBinding {
  private final StationsRecyclerView rootView;

  private MapsPathItemBinding(StationsRecyclerView rootView) {
    this.rootView = rootView;
  }

  public StationsRecyclerView getRoot() {
    return rootView;
  }

  public static MapsPathItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapsPathItemBinding bind(View rootView) {
    // With no child lookups, a null root would otherwise reach the cast and be stored unchanged.
    // This explicit check makes null fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view class.
    return new MapsPathItemBinding((StationsRecyclerView) rootView);
  }
}
