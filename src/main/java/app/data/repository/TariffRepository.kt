/*
 * Reads single tariffs and replaces a location's tariffs through the Room tariff DAO, converting
 * TariffEntity rows to and from Tariff models.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import ru.lorririx.volga.model.Tariff
import ru.lorririx.volga.room.AppDatabase
import app.storage.TariffEntity

class TariffRepository @Inject constructor(
    private val database: AppDatabase
) {

    fun getTariff(id: Long): Maybe<Tariff> {
        return database.tariffDao().getById(id)
            .map(TariffEntity::toTariff)
    }

    fun replaceByLocation(tariffs: List<Tariff>, locationId: Long): Completable {
        val dao = database.tariffDao()
        // deleteById receives locationId, and the inserts are subscribed only after that delete
        // completes.
        return dao.deleteById(locationId)
            .andThen(dao.insertAll(tariffs.map { TariffEntity.create(it) }))

    }
}
