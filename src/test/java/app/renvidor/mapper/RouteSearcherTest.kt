/*
 * Checks RouteSearcher.filterRoutes on plain strings, with the lambda giving each item's
 * searchable text.
 */
package app.renvidor.mapper

import org.junit.Assert.assertEquals
import org.junit.Test

class RouteSearcherTest {

    private val routes = listOf("1", "12", "12А", "29")

    @Test
    fun queryMatchesWholeTokensOnly() {
        assertEquals(listOf("12", "12А"), RouteSearcher().filterRoutes(routes, "12") { it })
    }

    @Test
    fun everyQueryTokenMustMatchIgnoringCase() {
        // Matching ignores case and needs the whole token, so neither "1" nor "12" passes.
        assertEquals(listOf("12А"), RouteSearcher().filterRoutes(routes, "12а") { it })
    }
}
