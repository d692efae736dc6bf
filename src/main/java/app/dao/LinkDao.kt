package app.dao

import app.storage.TariffEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for tariffs. */
@Dao
interface LinkDao {
    
    /** Inserts multiple tariffs. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<TariffEntity>): Completable

    /** Deletes a tariff by its identifier. */
    // The only caller (TariffRepository) passes a location id: tariffs are cached per location.
    @Query("DELETE FROM TariffEntity WHERE locationId = :id")
    fun deleteById(id: Long): Completable
    
    /** Fetches a tariff by its identifier. */
    @Query("SELECT * FROM TariffEntity WHERE locationId = :id LIMIT 1")
    fun getById(id: Long): Maybe<TariffEntity>

}
