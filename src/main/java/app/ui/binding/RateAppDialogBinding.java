/*
 * Binds the rate_app_dialog layout: a close icon, the yes, no and support buttons, and the two
 * LinearLayout sections questionContent and supportContent. inflate builds the tree detached,
 * optionally adds it to a parent, and passes its root to bind. bind resolves each child by ID in a
 * fixed order and throws a NullPointerException that names the first one missing. A returned
 * instance therefore holds all six child views plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class RateAppDialogBinding {

    public final ImageView closeBtn;

    public final Button noBtn;

    public final LinearLayout questionContent;

    public final Button supportBtn;

    public final LinearLayout supportContent;

    public final Button yesBtn;

    private RateAppDialogBinding(LinearLayout linearLayout, ImageView imageView, Button button, LinearLayout linearLayout2, Button button2, LinearLayout linearLayout3, Button button3) {
        this.root = linearLayout;
        this.closeBtn = imageView;
        this.noBtn = button;
        this.questionContent = linearLayout2;
        this.supportBtn = button2;
        this.supportContent = linearLayout3;
        this.yesBtn = button3;
    }

    public static RateAppDialogBinding bind(View view) {
        // i follows the lookup in progress so that the exception raised at the end names the ID
        // that failed.
        int i = R.id.closeBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.closeBtn);
        if (imageView != null) {
            i = R.id.noBtn;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.noBtn);
            if (button != null) {
                i = R.id.questionContent;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.questionContent);
                if (linearLayout != null) {
                    i = R.id.supportBtn;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.supportBtn);
                    if (button2 != null) {
                        i = R.id.supportContent;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.supportContent);
                        if (linearLayout2 != null) {
                            i = R.id.yesBtn;
                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.yesBtn);
                            if (button3 != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // LinearLayout, so the dialog layout's top element must be one.
                                return new RateAppDialogBinding((LinearLayout) view, imageView, button, linearLayout, button2, linearLayout2, button3);
                            }
                        }
                    }
                }
            }
        }
        // For example, with closeBtn and noBtn present but questionContent missing, i was last set
        // to R.id.questionContent, so the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RateAppDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog's own root; when attachToParent is
        // true, addView attaches it, and viewGroup must then be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.rate_app_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    private final LinearLayout root;
}
