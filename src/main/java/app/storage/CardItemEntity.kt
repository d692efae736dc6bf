/*
 * Room row for one card pass, keyed by card id plus pass id, so equal pass ids under different
 * cards stay separate rows.
 */
package app.storage

import androidx.room.Entity
import java.util.Date
import ru.lorririx.volga.model.CardPass

/**
 * One pass of a stored card; cardId is the owning CardEntity's id.
 */
@Entity(primaryKeys = ["cardId", "id"])
data class CardItemEntity(
        val cardId: String,
        val id: Long,
        val price: Int,
        val name: String,
        val rides: Int,
        val days: Int,
        val startDate: Date?,
        val endDate: Date?
) {
    /**
     * The card id is not passed on, because the domain pass is built without an owner field.
     */
    fun toDomain() = CardPass(id, price, name, rides, days, startDate, endDate)

    companion object {
        fun fromDomain(cardId: String, pass: CardPass) = CardItemEntity(cardId, pass.id, pass.price,
                pass.name, pass.rides, pass.days, pass.startDate, pass.endDate)
    }
}
