/*
 * Reads and rewrites the stored locations through the Room location DAO, converting LocationEntity
 * rows to and from Location models; replaceAll clears the whole table before inserting the new
 * rows.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.room.AppDatabase
import app.storage.LocationEntity

class LocationRepository @Inject constructor(
    private val database: AppDatabase
) {

    fun getLocations(): Maybe<List<Location>> {
        return database.locationDao().getAll().flatMap {
            // An empty table completes without a value
            return@flatMap if (it.isEmpty()) Maybe.empty()
            else Maybe.just(it.map(LocationEntity::toLocation))
        }
    }

    fun replaceAll(locations: List<Location>): Completable {
        val dao = database.locationDao()
        // andThen subscribes to the insert only after the delete completes, so a failed delete
        // skips the insert.
        return dao.deleteAll()
            .andThen(dao.insertAll(locations.map { LocationEntity.fromDomain(it) }))

    }
}
