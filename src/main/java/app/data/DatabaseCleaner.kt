/*
 * Wipes five Room tables as one Completable that finishes once every delete completes.
 */
package app.data

import io.reactivex.Completable
import javax.inject.Inject
import ru.lorririx.volga.room.AppDatabase

class DatabaseCleaner@Inject constructor(
    private val db: AppDatabase
) {

    fun clearAll(): Completable {
        // Deletes run in this order; an error stops the later ones.
        return db.carDao().deleteAll()
            .andThen(db.ticketDao().deleteAll())
            .andThen(db.walletDao().deleteAll())
            .andThen(db.searchHistoryDao().deleteAll())
            .andThen(db.locationDao().deleteAll())
    }
}
