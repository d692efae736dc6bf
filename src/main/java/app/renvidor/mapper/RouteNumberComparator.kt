/*
 * Orders routes by the number formed from all digits in the name, so "12A" counts as 12. Names
 * without digits compare as null and sort first.
 */
package app.renvidor.mapper

import app.route.Route2

internal class RouteNumberComparator: Comparator<Route2> {

    override fun compare(a: Route2, b: Route2): Int {
        val aInt = a.name.replace("\\D+".toRegex(), "").toIntOrNull()
        val bInt = b.name.replace("\\D+".toRegex(), "").toIntOrNull()

        return compareValues(aInt, bInt)
    }
}
