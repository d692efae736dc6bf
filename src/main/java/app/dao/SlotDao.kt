package app.dao

import app.storage.WalletPresetEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for wallet presets. */
@Dao
interface SlotDao {
    
    /** Inserts multiple wallet presets. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<WalletPresetEntity>): Completable
    
    /** Removes all wallet presets. */
    @Query("DELETE FROM WalletPresetEntity")
    fun deleteAll(): Completable

    /** Fetches the wallet presets matching the given ids. */
    @Query("SELECT * FROM WalletPresetEntity WHERE type_categoryId IN (:ids)")
    fun getAll(ids: List<Int>): Maybe<List<WalletPresetEntity>>

    /** Removes a wallet preset by its identifier. */
    // The only caller (WalletRepository.savePresets) passes a location id: it clears that location's presets.
    @Query("DELETE FROM WalletPresetEntity WHERE type_locationId = :id")
    fun deleteById(id: Long): Completable

}
