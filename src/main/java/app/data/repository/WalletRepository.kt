/*
 * Stores and reads wallet types and wallet presets. Reads turn an empty result into an empty
 * Maybe, so callers get no value rather than an empty list. Writes first delete old rows and then
 * insert the new ones.
 */
package app.data.repository

import app.storage.WalletPresetEntity
import app.storage.WalletTypeEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType
import ru.lorririx.volga.room.AppDatabase

class WalletRepository @Inject constructor(
    private val database: AppDatabase
) {

    fun getWalletTypes(): Maybe<List<WalletType>> =
        database.walletTypeDao().getAll()
            .flatMap {
                when {
                    it.isEmpty() -> Maybe.empty<List<WalletType>>()
                    else -> Maybe.just(it.map { it.toWalletType() })
                }
            }

    /**
     * Presets are queried by category ids and then kept when locationId is null or equals the
     * location of the preset's type. When a locationId is given, a preset with no type is dropped.
     * If none remain, the Maybe completes empty.
     */
    fun getPresets(walletCategorIds: List<Int>, locationId: Long?): Maybe<List<WalletPreset>> =
        database.walletPresetDao().getAll(walletCategorIds)
            .flatMap { it ->
                it.filter { locationId == null || it.type?.locationId == locationId }
                    .let {
                        when {
                            it.isEmpty() -> Maybe.empty<List<WalletPreset>>()
                            else -> Maybe.just(it.map { it.toWalletPreset() })
                        }
                    }
            }

    fun saveWalletTypes(types: List<WalletType>): Completable =
        database.walletTypeDao().run {
            // Wallet types are replaced wholesale, with no merge against existing rows.
            deleteAll()
                .andThen(insertAll(types.map { WalletTypeEntity.fromWalletType(it) }))
        }

    fun savePresets(presets: List<WalletPreset>, locationId: Long?): Completable =
        database.walletPresetDao().run {
            (if (locationId != null) {
                // With a location, deleteById receives the location id instead of the whole table
                // being cleared.
                deleteById(locationId)
            } else {
                deleteAll()
            })
                .andThen(insertAll(presets.map { WalletPresetEntity.create(it) }))
        }
}
