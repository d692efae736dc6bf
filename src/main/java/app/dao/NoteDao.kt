package app.dao

import app.storage.WalletTypeEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for wallet types. */
@Dao
interface NoteDao {
    
    /** Inserts multiple wallet types. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<WalletTypeEntity>): Completable
    
    /** Removes all wallet types. */
    @Query("DELETE FROM WalletTypeEntity")
    fun deleteAll(): Completable

    /** Fetches all wallet types. */
    @Query("SELECT * FROM WalletTypeEntity")
    fun getAll(): Maybe<List<WalletTypeEntity>>

}
