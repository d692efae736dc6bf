/*
 * Binds the twelve child views of the maps_path_view layout: the from and to station labels, the
 * full and transfer tariff labels and values, two RecyclerViews, a scroll view, a button, a title
 * and a divider. inflate places the layout's content into the given parent and binds that parent,
 * which becomes the root. bind looks up the IDs in the fixed order of its nested checks. The first
 * lookup that returns null stops construction with a NullPointerException that names that ID, so a
 * built instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class MapsPathViewBinding {

    public final TextView fromStationLabel;

    public final TextView fullTariffLabel;

    public final TextView fullTariffValue;

    public final Button morePathsBtn;

    public final RecyclerView pathsRecycler;

    public final NestedScrollView routeScrollView;

    public final RecyclerView routesRecycler;

    public final TextView titleLabel;

    public final TextView toStationLabel;

    public final View topDivider;

    public final TextView transferTariffLabel;

    public final TextView transferTariffValue;

    /**
     * The parameter order matches bind's lookup order, which runs alphabetically by ID. Several
     * TextView parameters sit side by side, so swapping two of them would still compile but would
     * wire the wrong labels to the fields.
     */
    private MapsPathViewBinding(View view, TextView textView, TextView textView2, TextView textView3, Button button, RecyclerView recyclerView, NestedScrollView nestedScrollView, RecyclerView recyclerView2, TextView textView4, TextView textView5, View view2, TextView textView6, TextView textView7) {
        this.root = view;
        this.fromStationLabel = textView;
        this.fullTariffLabel = textView2;
        this.fullTariffValue = textView3;
        this.morePathsBtn = button;
        this.pathsRecycler = recyclerView;
        this.routeScrollView = nestedScrollView;
        this.routesRecycler = recyclerView2;
        this.titleLabel = textView4;
        this.toStationLabel = textView5;
        this.topDivider = view2;
        this.transferTariffLabel = textView6;
        this.transferTariffValue = textView7;
    }

    public static MapsPathViewBinding bind(View view) {
        // i is reassigned before every lookup so the exception can report which ID was absent.
        int i = R.id.fromStationLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fromStationLabel);
        if (textView != null) {
            i = R.id.fullTariffLabel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.fullTariffLabel);
            if (textView2 != null) {
                i = R.id.fullTariffValue;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.fullTariffValue);
                if (textView3 != null) {
                    i = R.id.morePathsBtn;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.morePathsBtn);
                    if (button != null) {
                        i = R.id.pathsRecycler;
                        // The cast assumes the view with this ID is a RecyclerView; a view of
                        // another type raises a ClassCastException here instead of the
                        // missing-view error.
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.pathsRecycler);
                        if (recyclerView != null) {
                            i = R.id.routeScrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.routeScrollView);
                            if (nestedScrollView != null) {
                                i = R.id.routesRecycler;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.routesRecycler);
                                if (recyclerView2 != null) {
                                    i = R.id.titleLabel;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.titleLabel);
                                    if (textView4 != null) {
                                        i = R.id.toStationLabel;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.toStationLabel);
                                        if (textView5 != null) {
                                            i = R.id.topDivider;
                                            View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.topDivider);
                                            if (viewFindChildViewById != null) {
                                                i = R.id.transferTariffLabel;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.transferTariffLabel);
                                                if (textView6 != null) {
                                                    i = R.id.transferTariffValue;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.transferTariffValue);
                                                    if (textView7 != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // unchanged view becomes the root.
                                                        return new MapsPathViewBinding(view, textView, textView2, textView3, button, recyclerView, nestedScrollView, recyclerView2, textView4, textView5, viewFindChildViewById, textView6, textView7);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if routeScrollView is absent, i holds R.id.routeScrollView and the message
        // names that ID, while routesRecycler and the later IDs are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MapsPathViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is mandatory because the layout content goes into it and bind searches it;
        // null fails here with the message parent.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the content to viewGroup; its return value is not
        // needed because the parent is what gets bound.
        layoutInflater.inflate(R.layout.maps_path_view, viewGroup);
        return bind(viewGroup);
    }

    public View getRoot() {
        return this.root;
    }

    private final View root;
}
