/*
 * Room row holding a tariff's cash and card prices for a location. create and toTariff copy all
 * four values unchanged, and the row is keyed by id alone.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.Tariff

@Entity(primaryKeys = ["id"])
data class TariffEntity(
        val id: Long,
        val cashPrice: Int,
        val cardPrice: Int,
        val locationId: Long
) {
    fun toTariff() = Tariff(id, cashPrice, cardPrice, locationId)
    companion object Factory {
        fun create(tariff: Tariff) = TariffEntity(
                tariff.id, tariff.cashPrice, tariff.cardPrice, tariff.locationId
        )
    }
}
