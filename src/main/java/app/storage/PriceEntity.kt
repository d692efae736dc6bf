/*
 * Room row for one price on a ticket. It converts to and from the Price model, and the ticket id
 * it is keyed under is supplied by the caller, not read from Price.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.Price

/**
 * The composite key lets one priceId be stored once under each ticket that carries it.
 */
@Entity(primaryKeys = ["priceId", "ticketParentId"])
data class PriceEntity(
        val priceId: Long,
        val ticketParentId: String,
        val amount: Int,
        val name: String,
        val walletTypeId: Int,
        val walletCategoryId: Int
) {
    fun toPrice() = Price(priceId, amount, name, walletTypeId, walletCategoryId)

    companion object Factory {
        fun create(price: Price, ticketId: String) = PriceEntity(
                price.id, ticketId,
                price.amount, price.name,
                price.walletTypeId, price.walletCategoryId
        )
    }
}
