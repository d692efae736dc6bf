/*
 * Room row holding a card's own columns, mapped to and from the domain Card; passes come in from
 * outside on the way to the domain and are dropped on the way from it.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardPass

/**
 * A stored card without its passes; the passes are CardItemEntity rows under the card's id.
 */
@Entity(primaryKeys = ["id"])
data class CardEntity(
        val id: String,
        val type: String,
        val status: String,
        val pan: String,
        val paymentSystem: String,
        val balance: Int,
        val social: Boolean,
        val inBlackList: Boolean
) {
    /**
     * The passes must be supplied because this row stores none; CardRecord builds them from its
     * CardItemEntity rows.
     */
    fun toDomain(passes: List<CardPass>) =
            Card(id, type, status, pan, paymentSystem, balance, passes, social, inBlackList)

    companion object {
        fun fromDomain(card: Card) = CardEntity(card.id, card.type, card.status, card.pan,
                card.paymentSystem, card.balance, card.isSocial, card.inBlackList)
    }
}
