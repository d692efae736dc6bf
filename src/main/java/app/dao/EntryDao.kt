package app.dao

import app.storage.SearchHistoryPointEntity
import io.reactivex.Completable
import io.reactivex.Single as x_2

/** Data access for search history. */
interface EntryDao {
    
    /** Inserts multiple search history points. */
    fun insertAll(rates: List<SearchHistoryPointEntity>): Completable
    
    /** Fetches one page of search history points. */
    fun getPage(page: Int): x_2<List<SearchHistoryPointEntity>>
    
    /** Removes all search history points. */
    fun deleteAll(): Completable

}
