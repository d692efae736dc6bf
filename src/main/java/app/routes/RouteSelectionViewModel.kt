/*
 * Holds the route picker state for one subscription: a station's routes, the ones chosen among
 * them and a loading flag, all exposed as LiveData. Calling setSubscriptionId starts the load,
 * which joins the station's routes with its saved subscriptions, marks the routes of the first
 * subscription as chosen and publishes both lists. toggleRoute, removeRoute and
 * clearSelectedRoutes change the chosen set and republish it through updateSelectedRoutes.
 * saveSubscription then writes the chosen route ids back, using the same id as the stationId.
 */
package app.routes

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.renvidor.mapper.RouteMapper
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.rx.SchedulerProvider
import app.route.Route2
import interactor.SubscriptionInteractor
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Subscription
import ru.datapax.izhevsk.R

class RouteSelectionViewModel @Inject constructor(
    private val mapsInteractor: VehicleInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val rm: ResourceProvider
) : BaseViewModel() {

    /**
     * Stays 0 until setSubscriptionId; it is used both to fetch routes and subscriptions and as
     * stationId when saving.
     */
    private var subscriptionId: Long = 0

    val routesState = MutableLiveData<List<Route2>>()
    val selectedRoutesState = MutableLiveData<Set<Route2>>()
    val loadingState = SingleLiveEvent<Boolean>()

    private val routeMapper = RouteMapper(rm)

    private var routes = listOf<Route2>()
    private var selectedRoutes = mutableSetOf<Route2>()

    fun clearSelectedRoutes() {
        selectedRoutes.clear()
        updateSelectedRoutes()
    }

    /**
     * A route that is already chosen is removed; any other route is added only while fewer than
     * five are chosen, so with five chosen a sixth tap changes nothing, though the state is still
     * republished.
     */
    fun toggleRoute(route: Route2) {
        when {
            selectedRoutes.contains(route) -> selectedRoutes.remove(route)
            selectedRoutes.size < 5 -> selectedRoutes.add(route)
            else -> {
                // do nothing
            }
        }
        updateSelectedRoutes()
    }

    fun removeRoute(route: Route2) {
        selectedRoutes.remove(route)
        updateSelectedRoutes()
    }

    fun setSubscriptionId(id: Long) {
        subscriptionId = id
        loadRoutes()
    }

    private fun updateSelectedRoutes() {
        val selectedIds = selectedRoutes.map { it.id }
        // Writes isSelected onto the same objects held in routes, matching by id, and then posts
        // that list again, so the row flags agree with the chosen set even when the instances
        // differ.
        routesState.postValue(routes.map { r -> r.isSelected = selectedIds.contains(r.id); r })
        selectedRoutesState.postValue(selectedRoutes)
    }

    private fun loadRoutes() {
        addDisposable {
            // zip pairs one emission from each source, so the result waits for both; each Route is
            // turned into a Route2 by routeMapper before pairing.
            Observable.zip(
                mapsInteractor.getStationRoutes(subscriptionId),
                subscriptionInteractor.getSubscriptions(subscriptionId),
                BiFunction<List<Route>, List<Subscription>, Pair<List<Route2>, List<Subscription>>> { stationRoutes, subscriptions ->
                    Pair(stationRoutes.map { routeMapper.toRouteItem(it) }, subscriptions)
                }
            )
                .doOnSubscribe { loadingState.postValue(true) }
                .doOnTerminate { loadingState.postValue(false) }
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({ (stationRoutes, subscriptions) ->
                    routes = stationRoutes
                    // Only the first subscription is read; with none, passRoutes is empty and no
                    // route starts out chosen.
                    val subscription = subscriptions.firstOrNull()
                    val passRoutes = subscription?.routeIds ?: listOf()
                    // Built from the freshly loaded Route2 objects, so the chosen set holds the
                    // same instances that routes holds.
                    selectedRoutes = stationRoutes.filter { passRoutes.contains(it.id) }.toMutableSet()
                    updateSelectedRoutes()
                }, errorHandler)
        }
    }

    fun saveSubscription() {
        // The ids come from the isSelected flags on routesState rather than from selectedRoutes;
        // if routesState has no value yet, an empty list is saved.
        val selectedRouteIds = routesState.value?.filter { it.isSelected }
            ?.map { it.id }
            ?: listOf<Long>()
        val subscription = Subscription(routeIds = selectedRouteIds, stationId = subscriptionId)
        addDisposable {
            // Uses showLoading and hideLoading here instead of loadingState; on success it posts
            // the saved message and calls notifyDone, and failures go to errorHandler.
            subscriptionInteractor.saveSubscription(subscription)
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    messages.postValue(rm.getString(R.string.subscription_saved_message))
                    notifyDone()
                }, errorHandler)
        }
    }
}
