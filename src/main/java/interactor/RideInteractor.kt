/*
 * Coordinates ride lookup and ticket purchase between a ride cache and a payment repository.
 * Loading a ride stores the vehicle id, builds a request from it and the first cached ride,
 * fetches rides, and replaces the cache with them. Buying reads the cached rides and vehicle id
 * back into a purchase request. The station setters change the cache that later requests read.
 */
package interactor

import android.util.Base64
import app.common.Optional
import di.factories.RidesCache
import di.factories.TicketRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.lorririx.volga.api.request.BuyRequest
import ru.lorririx.volga.api.request.PaymentIdData
import ru.lorririx.volga.api.request.PaymentInfo
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.exception.ApiErrorException
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Ticket

class RideInteractor @Inject constructor(
    private val rideRepository: RidesCache,
    private val paymentRepository: TicketRepository
) {

    fun loadRide(vehicleId: String, ticketAmount: Int, cleanCache: Boolean): Observable<List<Ride>> {
        // This runs at call time, before subscription, so the cache is cleared even if the
        // Observable is never subscribed.
        if (cleanCache) {
            rideRepository.clear()
        }
        return rideRepository.setVehicleId(vehicleId)
            .andThen(buildRideRequest(ticketAmount))
            .flatMapObservable { request -> paymentRepository.getRide(request) }
            .onErrorResumeNext { e: Throwable -> rideErrorFallback(e) }
            .flatMap { ridesList -> rideRepository.replaceRides(ridesList).andThen(Observable.just(ridesList)) }
            .subscribeOn(Schedulers.io())
    }

    private fun buildRideRequest(ticketAmount: Int): Single<RideRequest> {
        return Single.zip(
            rideRepository.getVehicleId(),
            rideRepository.getFirstRide(),
            buildRequest(ticketAmount)
        )
    }

    private fun rideErrorFallback(e: Throwable): Observable<List<Ride>> {
        return Observable.create { emitter -> emitRideOrError(e, emitter) }
    }

    private fun emitRideOrError(e: Throwable, emitter: ObservableEmitter<List<Ride>>) {
        // Server error code 13 becomes a single Ride holding the route, the current station and
        // the error code, which is emitted before completing; every other error is passed on.
        if (e is ApiErrorException && e.serverError?.code == 13) {
            val errorResponse = e.serverError ?: return
            val meta = errorResponse.meta
            val ride = Ride(
                meta?.route,
                meta?.currentStation,
                errorCode = errorResponse.code
            )
            emitter.onNext(listOf(ride))
            emitter.onComplete()
        } else {
            emitter.onError(e)
        }
    }

    fun setEndStation(station: Station): Completable {
        return rideRepository.setEndStation(station)
    }

    fun setCurrentStation(station: Station): Completable {
        return rideRepository.setCurrentStation(station)
    }

    fun buyTickets(paymentIndex: Int, extOrderId: String?, source: String): Observable<List<Ticket>> {
        return rideRepository.getCachedRides()
            .zipWith(
                rideRepository.getVehicleId(),
                buildBuyRequest(paymentIndex, extOrderId, source)
            )
            .flatMapObservable { paymentRepository.buyTicket(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun buildBuyRequest(paymentIndex: Int, extOrderId: String?, source: String): BiFunction<List<Ride>, Optional<String>, BuyRequest> {
        return BiFunction { rides, vehicleId ->
            val ride = rides.first()
            val paymentInfos = rides.map { buildPaymentInfo(it, paymentIndex, extOrderId) }
            BuyRequest(
                vehicleId.value!!,
                paymentInfos,
                ride.currentStation?.id,
                ride.endStation?.id,
                source
            )
        }
    }

    private fun buildPaymentInfo(ride: Ride, index: Int, extTicketId: String?): PaymentInfo {
        // An index beyond the ride's payment groups yields an empty list rather than an error.
        // When extTicketId is set, each entry carries it Base64-encoded without line breaks.
        val ticketIdList = ride.payments.getOrNull(index)?.map {
            PaymentIdData(
                it.price?.id,
                it.wallet?.id,
                extTicketId?.let { id ->
                    PaymentIdData.Meta(encodeBase64(id))
                }
            )
        } ?: emptyList()
        return PaymentInfo(ticketIdList, ride.prevTicket?.id)
    }

    private fun encodeBase64(extOrderId: String): String {
        return String(Base64.encode(extOrderId.toByteArray(), Base64.NO_WRAP))
    }

    fun changeTicketAmount(ticketAmount: Int): Observable<List<Ride>> {
        // The stored vehicle id is reused and the cache is kept, so the first cached ride's
        // stations carry into the new request.
        return rideRepository.getVehicleId()
            .flatMapObservable { loadRide(it.value!!, ticketAmount, cleanCache = false) }
    }

    fun clarifyRide(ticketAmount: Int): Observable<List<Ride>> {
        // Unlike loadRide, this neither sets the vehicle id nor turns error code 13 into a
        // placeholder, so that error reaches the subscriber.
        return buildRideRequest(ticketAmount)
            .flatMapObservable { paymentRepository.getRide(it) }
            .flatMap { ridesList -> rideRepository.replaceRides(ridesList).andThen(Observable.just(ridesList)) }
            .subscribeOn(Schedulers.io())
    }

    fun getRides(): Single<List<Ride>> {
        return rideRepository.getCachedRides()
            .flatMap {
                Single.defer {
                    // An empty cached list is signalled as an IllegalStateException error instead
                    // of being emitted.
                    check(it.isNotEmpty()) { "empty ride" }
                    Single.just(it)
                }
            }
    }

    /**
     * This is the zipper in buildRideRequest; a missing vehicle id becomes an empty string, and a
     * missing ride leaves both station ids null.
     */
    private fun buildRequest(ticketAmount: Int): (Optional<String>, Optional<Ride>) -> RideRequest =
        { vehicleId: Optional<String>, ride: Optional<Ride> ->
            RideRequest(
                vehicleId.value ?: "",
                ticketAmount,
                ride.value?.currentStation?.id,
                ride.value?.endStation?.id
            )
        }
}
