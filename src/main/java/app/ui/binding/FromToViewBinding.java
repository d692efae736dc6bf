/*
 * Binds the connecting line and the start and end station icons and labels of the from_to_view
 * layout. inflate does not return a new root: it adds the layout's content directly into the
 * supplied parent and then binds that parent. The parent therefore becomes the root and must
 * contain all five IDs. bind throws a NullPointerException that names the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class FromToViewBinding {

    public final ImageView endStationIcon;

    public final TextView endStationLabel;

    public final View line;

    public final ImageView startStationIcon;

    public final TextView startStationLabel;

    private FromToViewBinding(View view, ImageView imageView, TextView textView, View view2, ImageView imageView2, TextView textView2) {
        this.root = view;
        this.endStationIcon = imageView;
        this.endStationLabel = textView;
        this.line = view2;
        this.startStationIcon = imageView2;
        this.startStationLabel = textView2;
    }

    public static FromToViewBinding bind(View view) {
        int i = R.id.endStationIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.endStationIcon);
        if (imageView != null) {
            i = R.id.endStationLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.endStationLabel);
            if (textView != null) {
                i = R.id.line;
                View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.line);
                if (viewFindChildViewById != null) {
                    i = R.id.startStationIcon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.startStationIcon);
                    if (imageView2 != null) {
                        i = R.id.startStationLabel;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.startStationLabel);
                        if (textView2 != null) {
                            // view is stored as root without a cast, so any View type is accepted
                            // here, including the parent passed by inflate.
                            return new FromToViewBinding(view, imageView, textView, viewFindChildViewById, imageView2, textView2);
                        }
                    }
                }
            }
        }
        // i names the first lookup that failed; for example, with both end station views present
        // but no line, the message names line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FromToViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required, because the layout is inflated into it and it is the view that
        // bind searches; null fails here with the message parent.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the content to viewGroup, and its return value is
        // ignored because bind then works on viewGroup itself.
        layoutInflater.inflate(R.layout.from_to_view, viewGroup);
        return bind(viewGroup);
    }

    public View getRoot() {
        return this.root;
    }

    private final View root;
}
