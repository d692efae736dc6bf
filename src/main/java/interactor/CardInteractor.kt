/*
 * Wraps card operations on the cards repository and runs each chain on the io scheduler. Adding
 * bank or transport cards and listing cards first load the current user through AuthInteractor and
 * pass its phone to the repository. getCard and getCards recover with wrapAuthError: a non-auth
 * failure switches to locally stored cards, while an auth error still reaches the subscriber.
 */
package interactor

import io.reactivex.schedulers.Schedulers
import di.factories.CardsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardOperation
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.UrlResponse
import javax.inject.Inject

class CardInteractor @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val repository: CardsRepository
) {

    fun unblockCard(cardId: String): Observable<Card> =
        repository.unblockCard(cardId)
            .subscribeOn(Schedulers.io())

    /**
     * If loading the user fails, the chain ends before the repository call is made;
     * addTransportCard and getCards follow the same pattern.
     */
    fun addBankCard(): Observable<UrlResponse> {
        return authInteractor.getCurrentUser()
            .map { it.phone }
            .flatMapObservable { phone -> repository.addBankCard(phone) }
            .subscribeOn(Schedulers.io())
    }

    fun addTransportCard(pan: String, cvv: String): Observable<Card> {
        return authInteractor.getCurrentUser()
            .map { it.phone }
            .flatMapObservable { phone -> repository.addTransportCard(phone, pan, cvv) }
            .subscribeOn(Schedulers.io())
    }

    fun buyPass(cardId: String, pass: Long): Observable<UrlResponse> =
        repository.buyPass(cardId, pass)
            .subscribeOn(Schedulers.io())

    /**
     * When the remote call fails with anything other than an auth error, the locally stored card
     * for the same cardId is emitted instead.
     */
    fun getCard(cardId: String): Observable<Card> = repository.getCard(cardId)
        .onErrorResumeNext { e: Throwable -> AuthInteractor.ErrorHandler.wrapAuthError(e) { repository.getLocalCard(cardId) } }
        .subscribeOn(Schedulers.io())

    fun getCardOperations(cardId: String, page: Int, size: Int): Observable<List<CardOperation>> =
        repository.getCardOperations(cardId, page, size)
            .subscribeOn(Schedulers.io())

    /**
     * Errors from loading the user and from the remote list share one handler. Non-auth errors
     * switch to the local list, and if that source completes without items, an empty list is
     * emitted.
     */
    fun getCards(): Observable<List<Card>> {
        return authInteractor.getCurrentUser()
            .map { it.phone }
            .flatMapObservable { phone -> repository.getCards(phone) }
            .onErrorResumeNext { e: Throwable -> AuthInteractor.ErrorHandler.wrapAuthError(e) { repository.getLocalCards().defaultIfEmpty(listOf()) } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * count is nullable and is passed to the repository unchanged.
     */
    fun getPresetPasses(cardId: String, count: Long?): Observable<List<CardPass>> =
        repository.getPresetPasses(cardId, count)
            .subscribeOn(Schedulers.io())

    fun removeCard(cardId: String): Completable =
        repository.removeCard(cardId)
            .subscribeOn(Schedulers.io())

    fun replenishCard(cardId: String, amount: Int): Observable<UrlResponse> =
        repository.replenishCard(cardId, amount)
            .subscribeOn(Schedulers.io())
}
