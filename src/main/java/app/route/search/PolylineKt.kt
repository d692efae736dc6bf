/*
 * Picks segments out of MapKit polylines by index and turns a vehicle's latitude and longitude
 * into a map point.
 */
package app.route.search

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.Segment
import ru.lorririx.volga.model.Vehicle

fun Polyline.lastIndex() = points.size - 1
/**
 * Returns null unless there are two or more points and index is between 0 and size - 2.
 */
fun Polyline.segmentAt(index: Int): Segment? {
    return if (points.size >= 2 && (index in 0..points.size - 2)) Segment(
        points[index],
        points[index + 1]
    ) else null
}

fun Polyline.lastSegment(): Segment? {
    return segmentAt(lastIndex() - 1)
}

fun Vehicle.vehiclePoint(): Point = Point(lat, lng)
