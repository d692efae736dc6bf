package app.dao

import app.storage.WalletEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for wallets. */
interface TagDao {
    
    /** Inserts multiple wallets. */
    fun insertAll(rates: List<WalletEntity>): Completable
    
    /** Removes all wallets. */
    fun deleteAll(): Completable

    /** Fetches all wallets. */
    fun getAll(): k_2<List<WalletEntity>>

}
