/*
 * Holds direct references to the views of the add_card_activity layout: the add button, the two
 * text fields with their underline views, the card container, the title and the toolbar. inflate
 * builds the view tree from the layout, optionally adds it to a parent, and hands the tree's root
 * to bind. bind looks up each child by resource ID and builds the instance through the private
 * constructor. A lookup that returns null makes bind throw a NullPointerException that names that
 * ID, so every field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class AddCardActivityBinding {
    /**
     * The top-level view of the layout; bind casts the view it receives to RelativeLayout, so the
     * layout's root must be one.
     */
    private final RelativeLayout rootView;
    public final Button addBtn;
    public final EditText cardText;
    public final CardView cardView;
    public final View numberLine;
    public final View secretLine;
    public final EditText secretText;
    public final TextView titleLabel;
    public final Toolbar toolbar;

    private AddCardActivityBinding(RelativeLayout relativeLayout, Button button, EditText editText, CardView cardView, View view, View view2, EditText editText2, TextView textView, Toolbar toolbar) {
        this.rootView = relativeLayout;
        this.addBtn = button;
        this.cardText = editText;
        this.cardView = cardView;
        this.numberLine = view;
        this.secretLine = view2;
        this.secretText = editText2;
        this.titleLabel = textView;
        this.toolbar = toolbar;
    }

    public static AddCardActivityBinding bind(View roots) {
        // i always holds the ID being looked up at that moment, so when a lookup returns null the
        // thrown message can turn it into a resource name.
        int i = R.id.addBtn;
        Button button = (Button) ViewBindings.findChildViewById(roots, R.id.addBtn);
        if (button != null) {
            i = R.id.cardText;
            EditText editText = (EditText) ViewBindings.findChildViewById(roots, R.id.cardText);
            if (editText != null) {
                i = R.id.cardView;
                CardView cardView = (CardView) ViewBindings.findChildViewById(roots, R.id.cardView);
                if (cardView != null) {
                    i = R.id.numberLine;
                    View viewFindChildViewById = ViewBindings.findChildViewById(roots, R.id.numberLine);
                    if (viewFindChildViewById != null) {
                        i = R.id.secretLine;
                        View viewFindChildViewById2 = ViewBindings.findChildViewById(roots, R.id.secretLine);
                        if (viewFindChildViewById2 != null) {
                            i = R.id.secretText;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(roots, R.id.secretText);
                            if (editText2 != null) {
                                i = R.id.titleLabel;
                                TextView textView = (TextView) ViewBindings.findChildViewById(roots, R.id.titleLabel);
                                if (textView != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(roots, R.id.toolbar);
                                    if (toolbar != null) {
                                        // Reached only when all eight lookups found their view, in
                                        // the order checked above.
                                        return new AddCardActivityBinding((RelativeLayout) roots, button, editText, cardView, viewFindChildViewById, viewFindChildViewById2, editText2, textView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. Because i was set just before each lookup, the
        // message names the first missing view; for example, if addBtn exists but cardText does
        // not, the message names cardText and the later IDs are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(roots.getResources().getResourceName(i)));
    }

    public static AddCardActivityBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the layout attributes on the root element are not
        // resolved against any parent.
        return inflate(layoutInflater, null, false);
    }

    public static AddCardActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the new root
        // rather than the parent, and addView then attaches it explicitly. viewGroup must be
        // non-null whenever attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.add_card_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
