/*
 * A pass-through to the subscription repository that runs both calls on the IO scheduler. It is
 * marked Singleton, so the injector reuses one instance within its scope.
 */
package interactor

import app.rx.SchedulerProvider as AppSchedulers
import di.factories.SubscriptionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.model.Subscription

@Singleton
class SubscriptionInteractor @Inject constructor(private val repo: SubscriptionRepository) {

    fun getSubscriptions(id: Long): Observable<List<Subscription>> {
        return repo.getSubscription(id)
            .subscribeOn(AppSchedulers.io())
    }

    fun saveSubscription(subscription: Subscription): Completable {
        // The station id is read from the subscription and passed separately as the repository
        // key.
        return repo.saveSubscription(subscription.stationId, subscription)
            .subscribeOn(AppSchedulers.io())
    }
}
