package app.dao

import app.storage.WalletEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for wallets. */
@Dao
interface TagDao {
    
    /** Inserts multiple wallets. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<WalletEntity>): Completable
    
    /** Removes all wallets. */
    @Query("DELETE FROM WalletEntity")
    fun deleteAll(): Completable

    /** Fetches all wallets. */
    @Query("SELECT * FROM WalletEntity")
    fun getAll(): Maybe<List<WalletEntity>>

}
