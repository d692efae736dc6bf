/*
 * Binds the four children of the expandable_stations_btn_item layout to fields, keyed by resource
 * ID: the icon, the line, the more button and the title. inflate creates the view tree and passes
 * its root to bind. bind resolves each child in turn and throws a NullPointerException that names
 * the first ID it cannot find, so a built instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class ExpandableStationBtnBinding {

    public final View icon;

    public final View line;

    public final ImageView moreBtn;

    public final TextView title;

    private ExpandableStationBtnBinding(ConstraintLayout constraintLayout, View view, View view2, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.icon = view;
        this.line = view2;
        this.moreBtn = imageView;
        this.title = textView;
    }

    public static ExpandableStationBtnBinding bind(View view) {
        // i tracks the ID currently being looked up, so the failure message names exactly the view
        // that was missing.
        int i = R.id.icon;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.icon);
        if (viewFindChildViewById != null) {
            i = R.id.line;
            View viewFindChildViewById2 = ViewBindings.findChildViewById(view, R.id.line);
            if (viewFindChildViewById2 != null) {
                i = R.id.moreBtn;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.moreBtn);
                if (imageView != null) {
                    i = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        return new ExpandableStationBtnBinding((ConstraintLayout) view, viewFindChildViewById, viewFindChildViewById2, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ExpandableStationBtnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so that its own root is returned; when attachToParent is
        // true it is added by hand, and viewGroup must then be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.expandable_stations_btn_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Assigned in the constructor like the other fields; getRoot returns it.
     */
    private final ConstraintLayout root;
}
