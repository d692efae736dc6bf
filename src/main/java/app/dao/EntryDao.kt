package app.dao

import app.storage.SearchHistoryPointEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

/** Data access for search history. */
@Dao
interface EntryDao {
    
    /** Inserts multiple search history points. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rates: List<SearchHistoryPointEntity>): Completable
    
    /** Fetches one page of search history points. */
    @Query("SELECT * FROM SearchHistoryPointEntity LIMIT :page")
    fun getPage(page: Int): Single<List<SearchHistoryPointEntity>>
    
    /** Removes all search history points. */
    @Query("DELETE FROM SearchHistoryPointEntity")
    fun deleteAll(): Completable

}
