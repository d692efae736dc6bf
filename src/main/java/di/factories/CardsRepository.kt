/*
 * Wraps the card API and a local card store behind one RxJava interface. Most calls go straight to
 * CardsApi. getCard and getCards first emit the locally stored value and then the remote one. On
 * the remote path, fetched data is written into the local store before it is emitted, so later
 * local reads see it. The injected singleton keeps no state of its own beyond these two
 * dependencies.
 */
package di.factories

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import app.data.repository.CardRepository
import ru.lorririx.volga.api.CardsApi
import ru.lorririx.volga.api.request.AddCardPassRequest
import ru.lorririx.volga.api.request.AddCardReqeuest
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardOperation
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.UrlResponse

@Singleton
class CardsRepository @Inject constructor(
	private val api: CardsApi,
	private val cardsLocal: CardRepository
) {

	fun addBankCard(phone: String): Observable<UrlResponse> = api.addBankCard(AddCardReqeuest(phone))

	fun addTransportCard(phone: String, pan: String, cvv: String): Observable<Card> = api.addTransportCard(AddCardReqeuest(phone, pan, cvv))


	fun buyPass(cardId: String, passId: Long): Observable<UrlResponse> = api.buyPass(cardId, AddCardPassRequest(passId))

	/**
	 * concat subscribes to the remote request only after the local observable completes, so
	 * subscribers get the stored card first and then the fresh one. An error from the local source
	 * ends the stream before any network call is made.
	 */
	fun getCard(cardId: String): Observable<Card> = Observable.concat(getLocalCard(cardId), requestCard2(cardId))


	fun getLocalCard(cardId: String): Observable<Card> = cardsLocal.getCardById(cardId)


	fun getCardOperations(cardId: String, offset: Int, size: Int): Observable<List<CardOperation>> = api.getCardOperations(cardId, offset, size)

	fun getCards(phone: String): Observable<List<Card>> = Observable.concat(getLocalCards(), requestCards2(phone))


	fun getLocalCards(): Observable<List<Card>> = cardsLocal.getCards()


	fun getPresetPasses(cardId: String, ttype: Long?): Observable<List<CardPass>> = api.getPresetPasses(cardId, ttype)

	// Stores the fetched card locally before emitting it
	private fun requestCard2(cardId: String): Observable<Card> = api.getCard(cardId).flatMap { card ->
		cardsLocal.saveCard(card).andThen(Observable.just(card))
	}

	/**
	 * ignoreElements drops whatever the API emits and keeps only completion or error.
	 */
	fun removeCard(cardId: String): Completable = api.removeCard(cardId).ignoreElements()


	fun replenishCard(cardId: String, amount: Int): Observable<UrlResponse> = api.replenishCard(cardId, AmountRequest(amount))

	// Stores the fetched cards locally, then emits the local copy
	private fun requestCards2(phone: String): Observable<List<Card>> = api.getCards(phone).flatMap { cards ->
		cardsLocal.saveCards(cards).andThen(getLocalCards())
	}

	fun unblockCard(cardId: String): Observable<Card> = api.unBlockCard(cardId)
}
