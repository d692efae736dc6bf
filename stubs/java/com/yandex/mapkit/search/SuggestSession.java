/*
 * Stand-in for Yandex MapKit search (com.yandex.mapkit.search): no registry serves it; it is an
 * online search service, not rebuilt here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 * It answers from a list a test fills (setSimulatedItems); by default the list is empty. A test
 * can make the requests fail instead, as a lost network does (setSimulatedFailure).
 */
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;
import java.util.ArrayList;
import java.util.List;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> suggest);

        void onError(Error error);
    }

    private static List<SuggestItem> simulatedItems = new ArrayList<>();
    private static boolean simulatedFailure;

    SuggestSession() {
    }

    /**
     * Answers later on the main looper with a copy of the simulated list, whatever the text,
     * window and options.
     */
    public void suggest(String text, BoundingBox window, SuggestOptions suggestOptions, SuggestListener suggestListener) {
        List<SuggestItem> answer;
        boolean failed;
        synchronized (SuggestSession.class) {
            answer = new ArrayList<>(simulatedItems);
            failed = simulatedFailure;
        }
        Error networkError = new Error() {
            @Override
            public String toString() {
                return "network error";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) suggestListener.onError(networkError);
            else suggestListener.onResponse(answer);
        });
    }

    /** Stand-in only: the suggestions every later request answers with (null = none). */
    public static void setSimulatedItems(List<SuggestItem> items) {
        synchronized (SuggestSession.class) {
            simulatedItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        }
    }

    /** Stand-in only: while on, every request answers with an error instead of suggestions. */
    public static void setSimulatedFailure(boolean on) {
        synchronized (SuggestSession.class) {
            simulatedFailure = on;
        }
    }
}
