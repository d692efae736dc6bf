/*
 * Stand-in for Yandex MapKit search (com.yandex.mapkit.search): no registry serves it; it is an
 * online search service, not rebuilt here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.search;

import com.yandex.mapkit.SpannableString;

/** One suggestion: its kind, title, optional subtitle and optional display text. */
public class SuggestItem {
    public enum Type {
        UNKNOWN,
        TOPONYM,
        BUSINESS
    }

    private final Type type;
    private final SpannableString title;
    private final SpannableString subtitle;
    private final String displayText;

    public SuggestItem(Type type, SpannableString title, SpannableString subtitle, String displayText) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.displayText = displayText;
    }

    public Type getType() {
        return type;
    }

    public SpannableString getTitle() {
        return title;
    }

    /** May be null. */
    public SpannableString getSubtitle() {
        return subtitle;
    }

    /** May be null. */
    public String getDisplayText() {
        return displayText;
    }
}
