/*
 * Holds the state for drawing a found path on the map: segments of path points, start, end and
 * transfer markers, and route and station id filters. Marks compare and hash by coordinates alone,
 * so their image and style play no part in equality.
 */
package app.map2

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.image.ImageProvider
import ru.lorririx.volga.model.PathPoint

data class SearchPathViewData(
    val path: List<Segment> = listOf(),
    val fromMark: Mark? = null,
    val toMark: Mark? = null,
    val transferMarks: List<Mark> = listOf(),
    val filterRouteIds: List<Long> = listOf(),
    val filterStationIds: List<Long> = listOf()
) {
    data class Segment(
        val type: Int,
        val points: List<PathPoint>
    )

    /**
     * iconStyle is mutable but lies outside equals and hashCode, so changing it keeps a mark's
     * place in sets and maps.
     */
    data class Mark(
        val point: Point,
        val imageProvider: ImageProvider?,
        var iconStyle: IconStyle
    ) {
        // Marks count as equal when they stand at the same coordinates
        override fun equals(other: Any?): Boolean {
            return if (other is Mark) {
                other.point.latitude == point.latitude && other.point.longitude == point.longitude
            } else false
        }

        // Hashes the same coordinates that equals compares; adding 0.0 makes -0.0 hash like 0.0
        override fun hashCode(): Int =
            31 * (point.latitude + 0.0).hashCode() + (point.longitude + 0.0).hashCode()
    }

    /**
     * Joins every segment's points in path order into one list, built anew on each read; it is
     * empty when path is empty.
     */
    val pathPoints
        get() = path.map { it.points }.flatten()
}
