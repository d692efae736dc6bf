/*
 * Pairs a CardEntity with its CardItemEntity rows through Room's relation from the card's id to
 * each pass's cardId, and converts the pair to and from the domain Card.
 */
package app.storage

import androidx.room.Embedded
import androidx.room.Relation
import ru.lorririx.volga.model.Card

/**
 * A card with its passes, as CardDao reads and writes it.
 */
data class CardRecord(
        @Embedded
        val entity: CardEntity,
        @Relation(parentColumn = "id", entityColumn = "cardId")
        val entries: List<CardItemEntity>
) {
    fun toDomain(): Card = entity.toDomain(entries.map { it.toDomain() })

    companion object {
        fun fromDomain(card: Card) = CardRecord(CardEntity.fromDomain(card),
                card.passes.map { CardItemEntity.fromDomain(card.id, it) })
    }
}
