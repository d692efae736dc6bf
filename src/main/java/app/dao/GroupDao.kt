package app.dao

import app.storage.ReplenishmentEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for replenishments. */
@Dao
interface GroupDao {
    
    /** Inserts multiple replenishments. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<ReplenishmentEntity>): Completable
    
    /** Removes all replenishments. */
    @Query("DELETE FROM ReplenishmentEntity")
    fun deleteAll(): Completable

    /** Fetches all replenishments. */
    @Query("SELECT * FROM ReplenishmentEntity")
    fun getAll(): Maybe<List<ReplenishmentEntity>>

}
