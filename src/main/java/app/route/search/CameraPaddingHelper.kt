/*
 * Builds a map bounding box around a route, with a margin on every side and a larger one to the
 * south.
 */
package app.route.search

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import ru.lorririx.volga.model.PathPoint

internal class CameraPaddingHelper {

    fun calculateBoundingBox(routePath: List<PathPoint>, zoom : Float = 1f) : BoundingBox {
        val maxLat = routePath.maxOf { it.lat }
        val minLat = routePath.minOf { it.lat }
        val maxLon = routePath.maxOf { it.lng }
        val minLon = routePath.minOf { it.lng }

        // Each margin is span * zoom / 10. A 0.10° latitude span at zoom 1 gives 0.01, so the
        // south edge drops by 0.08 and the north edge rises by 0.01. An empty route throws from
        // maxOf.
        val padding = 10 / zoom
        val paddingLon = (maxLon - minLon) / padding
        val paddingLat = (maxLat - minLat) / padding
        // Extra room at the southern edge: 70% of the latitude span on top of the regular padding
        val paddingMinLat = (maxLat - minLat) * 0.7 + paddingLat
        val southWest = Point(minLat - paddingMinLat, minLon - paddingLon)
        val northEast = Point(maxLat + paddingLat, maxLon + paddingLon)

        return BoundingBox(southWest, northEast)
    }
}
