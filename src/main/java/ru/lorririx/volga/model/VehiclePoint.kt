package ru.lorririx.volga.model

import app.route.search.lastSegment
import app.route.search.segmentAt
import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.geometry.geo.PolylineUtils
import kotlin.math.pow

/** Точка, в которой находится транспорт в данный момент */
data class VehiclePoint(
    val currentPoint: Point,
    val direction: Double,
    val speed: Double,
    val boostSpeed: Double = 0.0,
    val startOrder: Int,
    val pathPolyline: Polyline,
    val pathPosition: PolylinePosition,
    val time: Long,
    val station: Station?,
    val ticks: Int = 0 // количество шагов от начала пути
) {

    /** Шаг перемещения т/с. */
    fun performStep(): VehiclePoint {
        val position = Geo.advancePolylinePosition(pathPolyline, pathPosition, calcOffset())
        val point = PolylineUtils.pointByPolylinePosition(pathPolyline, position)
        // The old direction is the fallback when no course can be computed.
        val direction = calcDirection(pathPolyline, point, position.segmentIndex, direction)
        // Only point, direction, position and ticks change, so decay and boost depend on ticks
        // alone.
        return VehiclePoint(point, direction, speed, boostSpeed, startOrder, pathPolyline, position, time, station, ticks + 1)
    }

    /** Перемещение за 1 шаг. */
    private fun calcOffset(): Double {
        // Int ticks divided by a Long gives whole seconds: ticks 0–4 are second 0, and tick 12 is
        // second 2.
        val sec = ticks / STEPS_IN_SEC // секунда от начала выполнения пути

        // по прошествии каждых SPEED_REDUCE_SECS секунд машина должна замедляться
        var speed = if (speed > MAX_CONSTANT_SPEED)
            // Integer division counts completed 5-second periods. Speed 20 at second 12 gives 20 ×
            // 0.66² ≈ 8.7. Decay never goes below 5.0, and speeds of 5.0 or less stay as they are.
            speed.times(SPEED_DEL.pow((sec / SPEED_REDUCE_SECS).toDouble()))
                .coerceAtLeast(MAX_CONSTANT_SPEED)
        else speed

        // Boost is added after decay, for ticks 0–74 only.
        if (sec < BOOST_SECS)
            speed += boostSpeed

        // в районе остановок скорость должна быть ниже, однако всё равно остается
        val realSpeed: Double = getStationPoint()
            ?.let { if (Geo.distance(currentPoint, it) < NEAR_STATION_DISTANCE) NEAR_STATION_MOVEMENT_SPEED.coerceAtMost(speed) else speed }
            ?: speed

        // Within 20 of a station the speed is capped at 1.0 but never raised; a null station means
        // no cap. Dividing by 5 gives the distance per step: speed 10 moves 2 each step.
        return realSpeed / STEPS_IN_SEC
    }

    private fun getStationPoint(): Point? = station?.let { Point(it.lat, it.lng) }

    companion object {
        // количество шагов в секунду
        private const val STEPS_IN_SEC = 5L

        // раз в X секунд, скорость будет уменьшаться
        private const val SPEED_REDUCE_SECS = 5

        // скорость умножается на этот коэффициент каждые SPEED_REDUCE_SECS секунд
        private const val SPEED_DEL = 0.66

        // если скорость меньше не меняем
        /** скорость, ниже которой т/с со временем не замедляется */
        private const val MAX_CONSTANT_SPEED = 5.0

        // какая допустимая дистанция
        /** расстояние до остановки при котором скорость ограничивается */
        private const val NEAR_STATION_DISTANCE = 20

        // при движении рядом с остановкой, скорость снижается до этой величены
        /** Скорость при приближении к остановке */
        private const val NEAR_STATION_MOVEMENT_SPEED = 1.0
        /** Какое расстояние остается до конца пути, при котором рассчитывать направление больше не нужно. */
        private const val END_OF_PATH_DIRECTION_GAP = 10

        /** Количество секунд от начала пути, в течение которых к скорости добавляется boostSpeed. */
        const val BOOST_SECS = 15

        /** Высчитать направление от точки A до точки B. */
        fun calcDirection(polyline: Polyline, point: Point, segmentIndex: Int, defaultDirection: Double): Double {
            // вычисляем куда смотрит машина
            return polyline.segmentAt(segmentIndex)?.let { segment ->
                polyline.lastSegment()?.let { lastSegment ->
                    if (!pointsEquals(segment.startPoint, segment.endPoint)
                        && Geo.distance(point, lastSegment.endPoint) > END_OF_PATH_DIRECTION_GAP)
                        // This course is used only for a segment with nonzero length when the
                        // point is more than 10 from the path end. Otherwise, or with no segment,
                        // the old direction is kept.
                        Geo.course(point, segment.endPoint)
                    else
                        defaultDirection
                }
            } ?: defaultDirection // если мы взяли последнюю точку на сегменте и координаты не менялись, то вообще он никуда не поворачивает
        }

        /** Определяет, чтобы точки совпадали по координатами. */
        private fun pointsEquals(point1: Point?, point2: Point?): Boolean =
            point1 != null && point2 != null && point1.latitude == point2.latitude && point1.longitude == point2.longitude
    }
}

fun PathPoint.toPoint(): Point = Point(lat, lng)
