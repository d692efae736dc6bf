package app.dao

import app.storage.CardEntity
import app.storage.CardItemEntity
import app.storage.CardRecord
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe

/** Data access for cards and their entries. */
@Dao
interface CardDao {
    
    /** Inserts a card. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOwner(card: CardEntity): Completable
    
    /** Inserts multiple cards. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOwners(cards: List<CardEntity>): Completable
    
    /** Inserts multiple card entries. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllEntries(items: List<CardItemEntity>): Completable
    
    /** Stores a card with all its entries, deferred until subscription. */
    fun insertCard(card: CardRecord): Completable = Completable.defer {
        // Runs only when subscribed, and again on every subscription. An exception thrown by
        // deleteCard reaches the subscriber as an error instead of escaping insertCard.
        deleteCard(card)
        Completable.complete()
    }
    
    /** Removes all cards. */
    @Query("DELETE FROM CardEntity")
    fun deleteAll(): Completable

    /** Fetches all cards. */
    @Transaction
    @Query("SELECT * FROM CardEntity")
    fun getAllCards(): Maybe<List<CardRecord>>

    /** Fetches a single card by its identifier. */
    @Transaction
    @Query("SELECT * FROM CardEntity WHERE id = :uid")
    fun getCardById(uid: String): Maybe<CardRecord>

    /** Removes the data stored under a card identifier. */
    @Query("DELETE FROM CardItemEntity WHERE cardId = :uid")
    fun deleteCardById(uid: String): Completable

    /** Writes the card, clears what is stored under its identifier and writes its entries. */
    // Not @Transaction: Room 2.8 runs each Rx call below on its own query thread, which could not
    // join a transaction held by this thread (it would wait for the connection forever).
    fun deleteCard(card: CardRecord) {
        insertOwner(card.entity).blockingAwait()
        deleteCardById(card.entity.id).blockingAwait()
        // Entries are written last so the clearing step above cannot remove them.
        insertAllEntries(card.entries).blockingAwait()
    }

}
