package app.dao

import app.storage.LocationEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for locations. */
interface ItemDao {
    
    /** Inserts multiple locations. */
    fun insertAll(rates: List<LocationEntity>): Completable
    
    /** Removes all locations. */
    fun deleteAll(): Completable

    /** Fetches all locations. */
    fun getAll(): k_2<List<LocationEntity>>

}
