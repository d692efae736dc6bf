package app.dao

import app.storage.ReplenishmentEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for replenishments. */
interface GroupDao {
    
    /** Inserts multiple replenishments. */
    fun insertAll(rates: List<ReplenishmentEntity>): Completable
    
    /** Removes all replenishments. */
    fun deleteAll(): Completable

    /** Fetches all replenishments. */
    fun getAll(): k_2<List<ReplenishmentEntity>>

}
