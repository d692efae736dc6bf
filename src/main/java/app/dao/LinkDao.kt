package app.dao

import app.storage.TariffEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for tariffs. */
interface LinkDao {
    
    /** Inserts multiple tariffs. */
    fun insertAll(rates: List<TariffEntity>): Completable

    /** Deletes a tariff by its identifier. */
    fun deleteById(id: Long): Completable
    
    /** Fetches a tariff by its identifier. */
    fun getById(id: Long): k_2<TariffEntity>

}
