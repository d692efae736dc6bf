/*
 * Stand-in for Yandex MapKit search (com.yandex.mapkit.search): no registry serves it; it is an
 * online search service, not rebuilt here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.search;

public enum SearchManagerType {
    ONLINE
}
