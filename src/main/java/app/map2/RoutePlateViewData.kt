/*
 * Immutable pairing of a Route2 list with a plain flag, compared by value.
 */
package app.map2

import app.route.Route2

data class RoutePlateViewData(val routes: List<Route2>, val plain: Boolean)
