package app.dao

import app.storage.WalletTypeEntity
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for wallet types. */
interface NoteDao {
    
    /** Inserts multiple wallet types. */
    fun insertAll(rates: List<WalletTypeEntity>): Completable
    
    /** Removes all wallet types. */
    fun deleteAll(): Completable

    /** Fetches all wallet types. */
    fun getAll(): k_2<List<WalletTypeEntity>>

}
