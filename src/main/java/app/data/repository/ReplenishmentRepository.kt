/*
 * Loads and replaces stored replenishments through the Room replenishment DAO, mapping
 * ReplenishmentEntity rows to and from Replenishment models.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import ru.lorririx.volga.model.Replenishment
import ru.lorririx.volga.room.AppDatabase
import app.storage.ReplenishmentEntity

class ReplenishmentRepository @Inject constructor(
    private val database: AppDatabase
) {

    fun getReplenishments(): Maybe<List<Replenishment>> {
        // Whatever list the DAO emits is mapped as is, so an empty result stays a value here
        // instead of becoming an empty Maybe.
        return database.replenishmentDao().getAll()
            .map { it.map(ReplenishmentEntity::toReplenishment) }
    }

    fun replaceAll(replenishments: List<Replenishment>): Completable {
        val dao = database.replenishmentDao()
        return dao.deleteAll()
            .andThen(dao.insertAll(replenishments.map { ReplenishmentEntity.create(it) }))
    }
}
