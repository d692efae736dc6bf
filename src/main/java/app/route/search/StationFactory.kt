/*
 * Builds map-layer Station2 objects from stop items and domain stations, turning their lat and lng
 * into a MapKit Point and attaching an optional ImageProvider.
 */
package app.route.search

import items.Station2 as StationItem
import app.map2.Station2
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider
import ru.lorririx.volga.model.Station

class StationFactory {

    fun fromStopPoint(stopPoint: StationItem, imageProvider: ImageProvider?): Station2 = Station2(
        id = stopPoint.id,
        name = stopPoint.name,
        address = stopPoint.address,
        point = Point(stopPoint.lat, stopPoint.lng),
        imageProvider = imageProvider
    )

    /**
     * Keeps id, name, address and point, and replaces only the image. Passing null leaves the
     * station without one.
     */
    fun copyWithImage(station: Station2, imageProvider: ImageProvider?): Station2 =
        Station2(
            id = station.id,
            name = station.name,
            address = station.address,
            point = station.point,
            imageProvider = imageProvider
        )

    /**
     * A null station gives null. Otherwise the station is built with no image.
     */
    fun fromStationOrNull(station: Station?): Station2? = station?.let { fromStation(it, null) }

    fun fromStation(station: Station, imageProvider: ImageProvider?): Station2 = Station2(
        id = station.id,
        name = station.name,
        address = station.address,
        point = Point(station.lat, station.lng),
        imageProvider = imageProvider
    )

}
