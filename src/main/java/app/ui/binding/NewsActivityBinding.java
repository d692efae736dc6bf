/*
 * Gives typed access to the news_activity layout, whose root FrameLayout doubles as the container
 * view. inflate without a parent builds a detached tree, while the three-argument form may add it
 * to parent. Both end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import ru.datapax.izhevsk.R;

/**
 * View binding for the news_activity layout.
 */
public final class NewsActivityBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Shares its object with rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.news_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsActivityBinding bind(@NonNull View rootView) {
        // No child lookup happens, so the only failures are a null rootView or a root that is not
        // a FrameLayout, which throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        // The root layout is also the container view.
        return new NewsActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }

    private NewsActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }
}
