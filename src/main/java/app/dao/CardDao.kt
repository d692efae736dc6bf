package app.dao

import app.storage.CardEntity
import app.storage.CardItemEntity
import app.storage.CardRecord
import io.reactivex.Completable
import io.reactivex.Maybe as k_2

/** Data access for cards and their entries. */
interface CardDao {
    
    /** Inserts a card. */
    fun insertOwner(card: CardEntity): Completable
    
    /** Inserts multiple cards. */
    fun insertAllOwners(cards: List<CardEntity>): Completable
    
    /** Inserts multiple card entries. */
    fun insertAllEntries(items: List<CardItemEntity>): Completable
    
    /** Stores a card with all its entries, deferred until subscription. */
    fun insertCard(card: CardRecord): Completable = Completable.defer {
        // Runs only when subscribed, and again on every subscription. An exception thrown by
        // deleteCard reaches the subscriber as an error instead of escaping insertCard.
        deleteCard(card)
        Completable.complete()
    }
    
    /** Removes all cards. */
    fun deleteAll(): Completable

    /** Fetches all cards. */
    fun getAllCards(): k_2<List<CardRecord>>

    /** Fetches a single card by its identifier. */
    fun getCardById(uid: String): k_2<CardRecord>

    /** Removes the data stored under a card identifier. */
    fun deleteCardById(uid: String): Completable

    /** Writes the card, clears what is stored under its identifier and writes its entries. */
    fun deleteCard(card: CardRecord) {
        insertOwner(card.entity).g()
        deleteCardById(card.entity.id).g()
        // Entries are written last so the clearing step above cannot remove them.
        insertAllEntries(card.entries).g()
    }

}
