/*
 * Stand-in for Yandex MapKit's runtime (com.yandex.runtime): no registry serves it (it comes with
 * the MapKit renderer). Written from the app's call sites: what they call, plus the getters a
 * test reads.
 */
package com.yandex.runtime;

/** An error a MapKit service reports; callers only read its toString(). */
public interface Error {
}
