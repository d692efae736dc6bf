/*
 * Converts model stations to Station2 items. Each station's arrival is formatted by
 * ArrivalFormatter, and the chosen station is flagged; toStationItems does this for a whole list
 * in order.
 */
package app.renvidor.mapper

import app.common.ResourceProvider
import items.Station2
import ru.lorririx.volga.model.Station

class StationMapper(rm: ResourceProvider) {

    private val arrivalMapper = ArrivalFormatter(rm)

    fun toStationItem(station: Station, selectedStationId: Long?): Station2 {

        // A station is selected only when an id is given and equals its own, so a null
        // selectedStationId selects none.
        return Station2(
                id = station.id,
                name = station.name,
                address = station.address,
                lat = station.lat,
                lng = station.lng,
                arrival = arrivalMapper.formatArrival(station.arrival),
                selected = selectedStationId != null && station.id == selectedStationId
        )
    }

    fun toStationItems(stations: List<Station>, selectedStationId: Long? = null) =
            stations.map { toStationItem(it, selectedStationId) }
}
