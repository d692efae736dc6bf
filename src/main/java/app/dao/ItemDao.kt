package app.dao

import app.storage.LocationEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for locations. */
@Dao
interface ItemDao {
    
    /** Inserts multiple locations. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<LocationEntity>): Completable
    
    /** Removes all locations. */
    @Query("DELETE FROM LocationEntity")
    fun deleteAll(): Completable

    /** Fetches all locations. */
    @Query("SELECT * FROM LocationEntity")
    fun getAll(): Maybe<List<LocationEntity>>

}
