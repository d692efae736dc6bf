/*
 * Binds the tariffs_activity layout: a location label, a PassesView, a RecyclerView of single
 * rides and a toolbar, under a LinearLayout root. The one-argument inflate delegates to the
 * three-argument form. That form builds the tree, optionally attaches it and calls bind. bind
 * resolves the four children by ID in order and throws a NullPointerException that names the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ru.lorririx.volga.ui.replenish.pass.PassesView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TariffsActivityBinding {
    private final LinearLayout rootView;
    public final TextView locationLabel;
    public final PassesView passesView;
    public final RecyclerView singleRideRecycler;
    public final Toolbar toolbar;

    private TariffsActivityBinding(LinearLayout linearLayout, TextView textView, PassesView passesView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.locationLabel = textView;
        this.passesView = passesView;
        this.singleRideRecycler = recyclerView;
        this.toolbar = toolbar;
    }

    public static TariffsActivityBinding bind(View roots) {
        // i records the ID under lookup so the failure message can name it.
        int i = R.id.locationLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(roots, R.id.locationLabel);
        if (textView != null) {
            i = R.id.passesView;
            // PassesView is a custom view class, so the layout must declare that class, or a
            // subclass of it, under this ID for the cast to succeed.
            PassesView passesView = (PassesView) ViewBindings.findChildViewById(roots, R.id.passesView);
            if (passesView != null) {
                i = R.id.singleRideRecycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(roots, R.id.singleRideRecycler);
                if (recyclerView != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(roots, R.id.toolbar);
                    if (toolbar != null) {
                        // Reached only after all four lookups return views; the root is cast to
                        // LinearLayout.
                        return new TariffsActivityBinding((LinearLayout) roots, textView, passesView, recyclerView, toolbar);
                    }
                }
            }
        }
        // For example, if passesView is missing, i holds R.id.passesView and the message names it,
        // while singleRideRecycler and toolbar are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(roots.getResources().getResourceName(i)));
    }

    public static TariffsActivityBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent with attachToParent false skips addView, so no parent is needed on
        // this path.
        return inflate(layoutInflater, null, false);
    }

    public static TariffsActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.tariffs_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
