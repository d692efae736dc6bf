/*
 * Orders arrival routes by their first arrival's time; routes without arrivals compare as null and
 * sort first.
 */
package app.renvidor.mapper

import ru.lorririx.volga.model.ArrivalRoute

internal class ArrivalTimeComparator: Comparator<ArrivalRoute> {

    override fun compare(a: ArrivalRoute, b: ArrivalRoute): Int {
        return compareValues(a.arrivals.firstOrNull()?.time, b.arrivals.firstOrNull()?.time)
    }
}
