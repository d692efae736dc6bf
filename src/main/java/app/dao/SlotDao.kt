package app.dao

import app.storage.WalletPresetEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for wallet presets. */
interface SlotDao {
    
    /** Inserts multiple wallet presets. */
    fun insertAll(rates: List<WalletPresetEntity>): Completable
    
    /** Removes all wallet presets. */
    fun deleteAll(): Completable

    /** Fetches the wallet presets matching the given ids. */
    fun getAll(ids: List<Int>): k_2<List<WalletPresetEntity>>

    /** Removes a wallet preset by its identifier. */
    fun deleteById(id: Long): Completable

}
