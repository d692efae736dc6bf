/*
 * Converts cards between the domain Card model and database rows for reading, single inserts and
 * full replacement.
 */
package app.data.repository

import app.storage.CardEntity
import app.storage.CardRecord
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.room.AppDatabase

class CardRepository @Inject constructor(
    private val database: AppDatabase
) {

    fun getCardById(id: String): Observable<Card> =
        database.carDao().getCardById(id).map { it.toDomain() }.toObservable()

    /**
     * Flattens the stored list, maps each row, then collects the results back into one list
     * emitted once.
     */
    fun getCards(): Observable<List<Card>> =
        database.carDao().getAllCards().toObservable().flatMapIterable { it }.map { it.toDomain() }.toList().toObservable()

    fun saveCard(card: Card): Completable =
        database.carDao().insertCard(CardRecord.fromDomain(card))

    /**
     * All cards are deleted first, so afterwards the stored set matches exactly the given list.
     */
    fun saveCards(cards: List<Card>): Completable =
        database.carDao().run { deleteAll().andThen(insertAllOwners(cards.map { CardEntity.fromDomain(it) })) }
}
