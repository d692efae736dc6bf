/*
 * Orders routes by sub-name with compareValues; buildRouteGroups uses it to order routes inside a
 * group.
 */
package app.renvidor.mapper

import ru.lorririx.volga.model.Route

internal class RouteSubNameComparator: Comparator<Route> {

    override fun compare(a: Route, b: Route): Int {
        return compareValues(a.subName, b.subName)
    }
}
