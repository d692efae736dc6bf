/*
 * Room row for one location, keyed by its id; toLocation and fromDomain copy the same five fields
 * each way, in the same order.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.Location

/**
 * Field-for-field copy of Location.
 */
@Entity(primaryKeys = ["id"])
data class LocationEntity(
        val id: Long,
        val regionId: Long,
        val name: String,
        val lat: Double,
        val lng: Double
) {
    fun toLocation() = Location(id, regionId, name, lat, lng)

    companion object {
        fun fromDomain(location: Location) =
                LocationEntity(location.id, location.regionId, location.name, location.lat, location.lng)
    }
}
