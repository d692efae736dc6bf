/*
 * Orders route groups by name using compareValues.
 */
package app.renvidor.mapper

import app.route.BlindRoute

internal class RouteGroupNameComparator: Comparator<BlindRoute> {

    override fun compare(a: BlindRoute, b: BlindRoute): Int {
        return compareValues(a.name, b.name)
    }
}
