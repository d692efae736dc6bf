/*
 * Reads and saves a passenger's subscriptions through the client API.
 */
package di.factories

import io.reactivex.Completable
import io.reactivex.Observable
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.model.Subscription
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionRepository @Inject constructor(private val api: ClientApi) {

	fun getSubscription(passengerId: Long): Observable<List<Subscription>> = api.getSubscription(passengerId)

	/**
	 * ignoreElements drops whatever the save call emits, so callers only learn of completion or
	 * error.
	 */
	fun saveSubscription(passengerId: Long, request: Subscription): Completable =
		api.saveSubscription(passengerId, request).ignoreElements()
}
