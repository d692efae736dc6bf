/*
 * Binds the maps_path_transfer_item layout: a center point view, a FrameLayout holding the line, a
 * transfer icon and a label, under a RelativeLayout root. inflate creates the item detached from
 * its parent and adds it only when attachToParent is true, then calls bind. bind looks up the four
 * IDs in order and throws a NullPointerException that names the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TransferItemBinding {

    public final View centerPoint;

    public final FrameLayout lineLayout;

    public final ImageView transferIcon;

    public final TextView transferLabel;

    private TransferItemBinding(RelativeLayout relativeLayout, View view, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.root = relativeLayout;
        this.centerPoint = view;
        this.lineLayout = frameLayout;
        this.transferIcon = imageView;
        this.transferLabel = textView;
    }

    public static TransferItemBinding bind(View view) {
        // i is updated before each lookup so the exception can identify the missing view.
        int i = R.id.centerPoint;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.centerPoint);
        if (viewFindChildViewById != null) {
            i = R.id.lineLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lineLayout);
            if (frameLayout != null) {
                i = R.id.transferIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.transferIcon);
                if (imageView != null) {
                    i = R.id.transferLabel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.transferLabel);
                    if (textView != null) {
                        // Reached only when all four views exist; the root is cast to
                        // RelativeLayout, so the item layout's top element must be one.
                        return new TransferItemBinding((RelativeLayout) view, viewFindChildViewById, frameLayout, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TransferItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that the item root is returned; with attachToParent true,
        // viewGroup must be non-null for addView.
        View viewInflate = layoutInflater.inflate(R.layout.maps_path_transfer_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    private final RelativeLayout root;
}
