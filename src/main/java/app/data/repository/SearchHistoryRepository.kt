/*
 * Wraps the Room search-history DAO: savePoints converts SearchHistoryPoint models to entities and
 * inserts them, getRecentPoints passes count to the DAO page query, and clearHistory deletes every
 * stored point.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.lorririx.volga.model.SearchHistoryPoint
import ru.lorririx.volga.room.AppDatabase
import app.storage.SearchHistoryPointEntity

class SearchHistoryRepository @Inject constructor(
    private val database: AppDatabase
) {

    /**
     * Returns raw entities rather than domain models.
     */
    fun getRecentPoints(count: Int): Single<List<SearchHistoryPointEntity>> {
        return database.searchHistoryDao().getPage(count)
    }

    fun savePoints(points: List<SearchHistoryPoint>): Completable {
        return database.searchHistoryDao()
            .insertAll(points.map { SearchHistoryPointEntity.create(it) })
    }

    fun clearHistory() = database.searchHistoryDao().deleteAll()
}
