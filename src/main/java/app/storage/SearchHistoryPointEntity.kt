/*
 * Saves a search history point in Room and turns it back into a Station2 for display, with the
 * caller's heading placed in description.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.SearchHistoryPoint
import app.model.Station2

@Entity(primaryKeys = ["id"])
class SearchHistoryPointEntity(
        val id: Int,
        val name: String,
        val secondName: String?,
        val typeFlag: Boolean?,
        val lat: Double,
        val lng: Double
) {
    /**
     * A null secondName becomes an empty string, a null typeFlag becomes false, and address is
     * always empty.
     */
    fun toPointItem(headerName: String) = Station2(name, secondName ?: "",
            address = "", accessible = typeFlag ?: false,
            latitude = lat, longitude = lng, description = headerName)

    companion object Factory {
        fun create(searchHistoryPoint: SearchHistoryPoint): SearchHistoryPointEntity {
            // typeFlag keeps only whether typeId equals 2, so the exact typeId cannot be restored;
            // a typeId of 1 or 3 is both stored as false.
            return SearchHistoryPointEntity(searchHistoryPoint.id, searchHistoryPoint.name,
                    searchHistoryPoint.secondName, searchHistoryPoint.typeId == 2,
                    searchHistoryPoint.lat, searchHistoryPoint.lng)
        }
    }
}
