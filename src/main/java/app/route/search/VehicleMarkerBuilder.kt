/*
 * Builds the map model of a vehicle: an icon set for a display mode, and a position on its route
 * path that moves over time. updatePoint handles each new report. It keeps the earlier point for
 * stale reports; otherwise buildVehiclePoint shifts the earlier path position onto the new path,
 * or hands off to buildFallbackPoint. Both routes end in createVehiclePoint, which places the
 * vehicle on the polyline made from the previous and next path points, picks a snapped point and
 * direction, and stores the path position for the next update. The startOrder stored in each
 * VehiclePoint links one update to the next, and -1 marks a point built without next points.
 */
package app.route.search

import android.graphics.PointF
import app.map2.IconType
import app.map2.MapZoomConfig
import app.map2.Vehicle2
import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.geometry.Subpolyline
import com.yandex.mapkit.geometry.SubpolylineHelper
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import javax.inject.Inject
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.model.VehiclePoint
import ru.lorririx.volga.model.toPoint

class VehicleMarkerBuilder @Inject constructor(private val iconProvider: IconProvider) {
    private val stationMapper = StationFactory()

    /**
     * Passes no earlier point, so the position always comes from buildFallbackPoint.
     */
    fun buildModel(vehicle: Vehicle): Vehicle2 {
        val point = updatePoint(vehicle, null)
        return buildModelAt(vehicle, point)
    }

    fun buildModelAt(vehicle: Vehicle, point: VehiclePoint): Vehicle2 {
        return Vehicle2(
            id = vehicle.id,
            type = vehicle.type,
            station = stationMapper.fromStationOrNull(vehicle.station),
            routeId = vehicle.routeId,
            routeName = vehicle.routeName,
            licenseNumber = vehicle.licenseNumber,
            point = point,
            speed = vehicle.speed,
            noDisabled = vehicle.disabledSupport,
            nextPath = vehicle.nextPoints,
            prevPath = vehicle.prevPoints
        )
    }

    /**
     * The default branch gets an empty zoom-curve list and only a circle icon; every other mode
     * gets the text zoom curve. NUMBER and SELECTED add the anchored vehicle icon, and SELECTED
     * swaps the direction icon for its selected variant.
     */
    fun buildIcon(iconType: IconType, vehicle: Vehicle2): Vehicle2.VehicleIconSet {
        val vehicleType = vehicle.type
        return when (iconType) {
            IconType.NUMBER -> {
                Vehicle2.VehicleIconSet(
                    iconType,
                    MapZoomConfig.textZoomCurve,
                    createSelectedIcon(vehicleType),
                    createMarkerIcon(vehicleType),
                    vehicleIcon(vehicle)
                )
            }
            IconType.BUS -> {
                Vehicle2.VehicleIconSet(
                    iconType,
                    MapZoomConfig.textZoomCurve,
                    createSelectedIcon(vehicleType),
                    createMarkerIcon(vehicleType)
                )
            }
            IconType.SELECTED -> {
                Vehicle2.VehicleIconSet(
                    iconType,
                    MapZoomConfig.textZoomCurve,
                    createSelectedIcon(vehicleType),
                    createRotatingIcon(vehicleType),
                    vehicleIcon(vehicle)
                )
            }
            else -> Vehicle2.VehicleIconSet(
                iconType, emptyList(),
                Vehicle2.VehicleIcon(iconProvider.getCircleIcon(vehicleType))
            )
        }
    }

    private fun createMarkerIcon(vehicleType: Int): Vehicle2.VehicleIcon {
        return Vehicle2.VehicleIcon(iconProvider.getDirectionIcon(vehicleType), rotatingStyle)
    }

    private fun createSelectedIcon(vehicleType: Int): Vehicle2.VehicleIcon {
        return Vehicle2.VehicleIcon(iconProvider.getIcon(vehicleType), normalStyle)
    }

    private fun vehicleIcon(vehicle: Vehicle2): Vehicle2.VehicleIcon {
        return Vehicle2.VehicleIcon(iconProvider.getVehicleIcon(vehicle), anchoredStyle)
    }

    private fun createRotatingIcon(vehicleType: Int): Vehicle2.VehicleIcon {
        return Vehicle2.VehicleIcon(iconProvider.getSelectedDirectionIcon(vehicleType), rotatingStyle)
    }

    fun updatePoint(newVehicle: Vehicle, vehiclePoint: VehiclePoint?): VehiclePoint {
        // A missing location time counts as 0, which is never newer than an earlier point time of
        // 0 or more, so that earlier point is returned as is.
        val time = newVehicle.locationTime?.time ?: 0L
        if (vehiclePoint != null && time <= vehiclePoint.time) {
            return vehiclePoint
        }
        // A point that moved too far is rebuilt from scratch
        return if (vehiclePoint != null
            && Geo.distance(vehiclePoint.currentPoint, newVehicle.vehiclePoint()) <= 350.0
        ) {
            buildVehiclePoint(newVehicle, vehiclePoint)
        } else {
            buildVehiclePoint(newVehicle, null)
        }
    }

    private fun buildVehiclePoint(vehicle: Vehicle, oldPoint: VehiclePoint?): VehiclePoint {
        logMessage(
            vehicle,
            "prev: ${vehicle.prevPoints.size} next: ${vehicle.nextPoints.size} speed: ${vehicle.speed}"
        )
        val currentPoint = oldPoint?.currentPoint
        // Previous points are sorted by order, but next points are appended as received. The first
        // element therefore comes from the sorted previous points whenever there are any, and its
        // order becomes startOrder.
        val routePoints = vehicle.prevPoints.sortedWith(PathOrderComparator())
            .plus(vehicle.nextPoints)

        // The incremental branch needs an earlier point built on a real path (fallback points
        // without next points carry startOrder -1) and at least one next point. That next point
        // also keeps routePoints.first() from throwing.
        if (oldPoint != null && currentPoint != null && oldPoint.startOrder != -1 && vehicle.nextPoints.isNotEmpty()) {
            val newPoint = vehicle.vehiclePoint()
            val pointList = routePoints.map { it.toPoint() }
            val startOrder = routePoints.first().order
            // diff is how far the path start moved in order numbers, and the old segment index is
            // shifted back by it. Example: an old startOrder of 10 at segment 3 and a new
            // startOrder of 12 give diff 2 and segment 1.
            val diff = startOrder - oldPoint.startOrder
            val newSegment = oldPoint.pathPosition.segmentIndex - diff
            // This is the index of the segment that starts at the last previous point, clamped to
            // 0 when there are none. With 3 previous points it is segment 2, running from the
            // third previous point to the first next point.
            val oldPrevSize = vehicle.prevPoints.size.dec().coerceAtLeast(0)
            val polyline = buildPolyline(pointList)

            // The old position now lies before the start of the new path, so the vehicle restarts
            // at the path's first point.
            if (newSegment < 0) {
                logMessage(vehicle, "NEXT POINTS")
                return createVehiclePoint(
                    polyline,
                    newPoint,
                    nextPoint = pointList.first(),
                    PolylinePosition(0, 0.0),
                    previousPointSize = oldPrevSize,
                    startOrder = startOrder,
                    vehicle = vehicle
                )
            } else if (newSegment >= pointList.lastIndex) {
                // pointList.lastIndex is the last point index, one more than the last segment
                // index, so this catches positions past the final segment. They are pinned to the
                // end of the last polyline segment; for a doubled single point that is segment 0.
                logMessage(vehicle, "BACK POINTS")
                return createVehiclePoint(
                    polyline,
                    newPoint,
                    nextPoint = pointList.last(),
                    PolylinePosition(polyline.lastIndex().dec(), 1.0),
                    previousPointSize = oldPrevSize,
                    startOrder = startOrder,
                    vehicle = vehicle
                )
            } else {
                // Otherwise the old fraction along the segment carries over to the shifted
                // segment, and the old shown point is the one snapped onto it.
                val pathPosition = PolylinePosition(newSegment, oldPoint.pathPosition.segmentPosition)
                return createVehiclePoint(
                    polyline,
                    newPoint,
                    nextPoint = oldPoint.currentPoint,
                    pathPosition,
                    previousPointSize = oldPrevSize,
                    startOrder = startOrder,
                    vehicle = vehicle
                )
            }
        } else {
            // This branch is also taken when there is no earlier point, so currentPoint is null
            // here whenever oldPoint is.
            return buildFallbackPoint(vehicle, currentPoint, routePoints)
        }
    }

    private fun buildFallbackPoint(
        vehicle: Vehicle,
        currentPoint: Point?,
        routePoints: List<PathPoint>
    ): VehiclePoint {
        val newPoint = vehicle.vehiclePoint()

        // Without next points the path is just the old point to the new one, or the new point
        // doubled. startOrder -1 then keeps the next update out of the incremental branch.
        if (vehicle.nextPoints.isEmpty()) {
            logMessage(vehicle, "empty NEXT points")
            return createVehiclePoint(
                polyline = buildPolyline(
                    listOfNotNull(currentPoint, newPoint)
                ),
                currentPoint = newPoint,
                nextPoint = if (currentPoint == null) newPoint else currentPoint,
                pathPosition = PolylinePosition(),
                previousPointSize = 0,
                startOrder = -1,
                vehicle = vehicle
            )
        } else {
            val pathList = routePoints.map { it.toPoint() }.toMutableList()
            // With no previous points the reported position is put first, so segment 0, picked by
            // previousPointSize 0, starts at the vehicle.
            if (vehicle.prevPoints.isEmpty()) {
                logMessage(vehicle, "empty PREV points")
                pathList.add(index = 0, element = newPoint)
            }
            val polyline = buildPolyline(pathList)
            val previousPointSize = (vehicle.prevPoints.size.dec()).coerceAtLeast(0)
            // A null path position makes distanceOffset return 0. For non-negative speed, that
            // keeps this point out of the jump-back branch.
            return createVehiclePoint(
                polyline,
                newPoint,
                newPoint,
                pathPosition = null,
                previousPointSize = previousPointSize,
                startOrder = routePoints.firstOrNull()?.order ?: 0,
                vehicle = vehicle
            )
        }
    }

    // A single point is doubled so that the polyline has a segment
    private fun buildPolyline(points: List<Point>): Polyline {
        // Example: [p] becomes [p, p], so segmentAt(0) returns a zero-length segment instead of
        // null.
        return if (points.size == 1) {
            Polyline(listOf(points.first(), points.first()))
        } else {
            Polyline(points)
        }
    }

    private fun createVehiclePoint(
        polyline: Polyline,
        currentPoint: Point,
        nextPoint: Point,
        pathPosition: PolylinePosition?,
        previousPointSize: Int,
        startOrder: Int,
        vehicle: Vehicle
    ): VehiclePoint {

        val velocity = vehicle.speed.div(3.6) // Скорость автобуса в метр/сек
        val millis = vehicle.locationTime?.time ?: 0L
        // The report is placed on the path by walking from the start of the segment after the
        // previous points. It walks the straight-line distance from that start to the reported
        // point, not a projection onto the path, so it may land on a later segment.
        var currentPosition = advanceToPoint(polyline, previousPointSize, currentPoint)

        val currentAngle = vehicle.course.toDouble()
        // delta is the signed path distance from the old position to the new one, divided by 15;
        // it is positive when the new position lies further along the path.
        var delta = distanceOffset(polyline, pathPosition, currentPosition)

        // Here a backward move outweighs the speed. Example: an old position 30 length units ahead
        // with speed 0 gives delta -2, which is below -1.5. The point is then snapped onto the
        // segment after the previous points, the newly computed path position is kept, and no
        // boostSpeed is set.
        val vp = if (delta + velocity < -1.5) {
            logMessage(vehicle, "JUMP BACK")

            val closest = closestPointOnSegment(polyline, currentPoint, previousPointSize)
            val restoredPosition = closest
            val newDirection =
                VehiclePoint.calcDirection(polyline, restoredPosition, previousPointSize, currentAngle)

            VehiclePoint(
                currentPoint = restoredPosition,
                direction = newDirection,
                speed = velocity,
                startOrder = startOrder,
                pathPolyline = polyline,
                pathPosition = currentPosition,
                time = millis,
                station = vehicle.station
            )
        } else {
            // Otherwise the old position is kept when one is given, so the marker continues from
            // where it was, and delta is passed on as boostSpeed.
            currentPosition = pathPosition ?: currentPosition

            val closest = closestPointOnSegment(polyline, nextPoint, currentPosition.segmentIndex)
            val subpolyline = closest
            val newDirection = VehiclePoint.calcDirection(polyline, subpolyline, currentPosition.segmentIndex, currentAngle)
            VehiclePoint(
                currentPoint = subpolyline,
                direction = newDirection,
                speed = velocity,
                boostSpeed = delta,
                startOrder = startOrder,
                pathPolyline = polyline,
                pathPosition = currentPosition,
                time = millis,
                station = vehicle.station
            )
        }

        return vp
    }

    private fun distanceOffset(
        polyline: Polyline,
        pathPosition: PolylinePosition?,
        currentPosition: PolylinePosition
    ): Double {
        if (pathPosition == null) return 0.0
        return polyline.signedPathDistance(
            pathPosition,
            currentPosition
        ) / 15
    }

    /**
     * When the index names no segment, segmentAt returns null and the given point itself is
     * returned.
     */
    private fun closestPointOnSegment(
        polyline: Polyline,
        nextPoint: Point,
        segmentIndex: Int
    ): Point {
        var result = nextPoint
        polyline.segmentAt(segmentIndex)?.let {
            result = Geo.closestPoint(nextPoint, it)
        }
        return result
    }

    private fun advanceToPoint(
        polyline: Polyline,
        previousPointSize: Int,
        currentPoint: Point
    ): PolylinePosition {
        // Without a segment at that index the distance is 0, so the position stays at the segment
        // start.
        val distance =
            polyline.segmentAt(previousPointSize)?.let { Geo.distance(it.startPoint, currentPoint) }
                ?: 0.0
        val currentPosition =
            Geo.advancePolylinePosition(polyline, PolylinePosition(previousPointSize, 0.0), distance)
        return currentPosition
    }

    private fun Polyline.signedPathDistance(
        first: PolylinePosition,
        second: PolylinePosition
    ): Double {
        // Positions are ordered by segment index, then by fraction within the segment. Equal
        // positions fall to the else branch and give a length of 0.
        return if (second.segmentIndex > first.segmentIndex || second.segmentIndex == first.segmentIndex && second.segmentPosition > first.segmentPosition) {
            subpolylineLength(first, second, 1)
        } else {
            subpolylineLength(second, first, -1)
        }
    }

    private fun Polyline.subpolylineLength(
        a: PolylinePosition,
        b: PolylinePosition,
        coef: Int
    ): Double {
        // coef only sets the sign of the length.
        return SubpolylineHelper.subpolylineLength(
            this,
            Subpolyline(
                a,
                b
            )
        ) * coef
    }

    private fun logMessage(vehicle: Vehicle, text: String) {
    }

    companion object {
        /**
         * The plain and rotating styles share z-index 4.2, so they draw above the anchored vehicle
         * icon at 4.0.
         */
        private val normalStyle = IconStyle().apply {
            rotationType = RotationType.NO_ROTATION
            zIndex = 4.2f
        }
        private val anchoredStyle = IconStyle().apply {
            rotationType = RotationType.NO_ROTATION
            zIndex = 4.0f
            // The anchor is at the icon's left edge, halfway down, so the icon extends to the
            // right of its point.
            anchor = PointF(0f, 0.5f)
        }
        private val rotatingStyle = IconStyle().apply {
            rotationType = RotationType.ROTATE
            zIndex = 4.2f
        }
    }

    /**
     * Sorts path points by ascending order; sortedWith is stable, so equal orders keep their
     * relative order.
     */
    class PathOrderComparator : Comparator<PathPoint> {
        override fun compare(o1: PathPoint, o2: PathPoint): Int = compareValues(o1.order, o2.order)
    }
}
