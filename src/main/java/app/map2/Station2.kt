package app.map2

import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider

/**
 * One station on the map (also named app.map2.Station and MapStation by callers). Built by
 * StationFactory; imageProvider is the icon it is drawn with, null when none is chosen yet.
 */
data class Station2(
    val id: Long,
    val name: String,
    val address: String,
    val point: Point,
    val imageProvider: ImageProvider?
)
