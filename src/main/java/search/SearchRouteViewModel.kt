/*
 * Backs a search screen that lists either filtered routes or place suggestions, and returns the
 * chosen item as the screen's result. Text enters through onSearchQueryChanged, called directly or
 * by updateSearchParams, which stores the query and mode and picks one path: debounced remote
 * suggestions through queryRelay, local filtering of the route list cached in routesRelay, or the
 * suggestion history. Every path ends by writing to the routes LiveData on the main thread. A
 * choice made through onSelectItem or onChooseMyLocation may first fetch coordinates or a device
 * location before the screen finishes with a result.
 */
package search

import app.base.BaseViewModel
import app.renvidor.mapper.RouteSearcher
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.grouping.RouteGrouper
import app.model.BlindSchedule as SearchRouteData
import app.model.NamedItem
import app.model.Station2
import app.navigation.DialogLaunch
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import dialogs.DialogFactory
import interactor.LocationInteractor
import interactor.RouteSearchInteractor
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Location as StationLocation
import ru.lorririx.volga.ui.searchroute.SearchRouteActivity
import ru.datapax.izhevsk.R

class SearchRouteViewModel @Inject constructor(
        private val interactor: RouteSearchInteractor,
        private val mapsInteractor: VehicleInteractor,
        private val locationInteractor: LocationInteractor,
        private val permissionInteractor: PermissionInteractor,
        private val rm: ResourceProvider
) : BaseViewModel() {

    private var searchDisposable: Disposable? = null
    /**
     * Compared only against SEARCH_MODE_ROUTES; any other value means place suggestions.
     */
    private var searchMode: Int = 0

    private val queryRelay: PublishSubject<String> = PublishSubject.create()
    /**
     * Keeps the latest grouped route list, so a filter subscribed after loading gets it at once,
     * and one subscribed earlier gets it when it arrives.
     */
    private val routesRelay: BehaviorSubject<List<SearchRouteData>> = BehaviorSubject.create()

    val routes = MutableLiveData<List<NamedItem>>()

    private val routeMerger = RouteGrouper()
    private val routeMapper = RouteSearcher()

    /**
     * Empty box until updateSearchParams supplies map coordinates; each suggestion request reads
     * it at the moment the request is made.
     */
    private var boundingBox: BoundingBox = BoundingBox()
    private var searchQuery: String = ""

    init {
        subscribeToSearch()
        loadRoutes()
    }

    /**
    Объект, который отвечает за умный поиск.
     */
    private fun buildSearchStream() = queryRelay
            .debounce(SEARCH_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMap {
                // A failed request hides loading and becomes an empty stream, so the outer
                // subscription is not terminated and later queries still run.
                interactor.searchSuggestions(it, boundingBox).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoading() }
                        .doOnNext { hideLoading() }
                        .doOnError { hideLoading() }
                        .onErrorResumeNext(Observable.empty())
            }

    /**
     * For example, "ab" in mode 0 passes, while "a" in mode 0 or any query in mode 2 does not.
     */
    private fun shouldSearch() = (searchMode != SEARCH_MODE_ROUTES && searchQuery.length >= MIN_SEARCH_QUERY_LENGTH)

    private fun loadHistory(){
        addDisposable {
            interactor.getSuggestionsHistory()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        routes.value = it
                    }
        }
    }

    private fun loadRoutes(){
        addDisposable {
            // zip pairs the two sources' emissions by index, so grouping waits until both routes
            // and locations have emitted.
            Observable.zip(mapsInteractor.getRoutes(),
                    locationInteractor.getLocations(),
                    BiFunction { routes: List<Route>, locations: List<StationLocation> ->
                        routeMerger.groupRoutes(routes, locations)
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(routesRelay::onNext, LoggingErrorConsumer())
        }
    }

    private fun requestLocation(){
        showLoading()
        // Asks MapKit for one fix; loading stays visible until onLocationUpdated turns the
        // position into a Station2 labelled with the my-location string and finishes the screen
        // with it.
        MapKitFactory.getInstance().createLocationManager().requestSingleUpdate(
                object : LocationListener{
                    override fun onLocationUpdated(location: Location) {
                        hideLoading()
                        openRouteScreen(Station2(name = rm.getString(R.string.my_location_label),
                                latitude = location.position.latitude,
                                longitude = location.position.longitude))
                    }

                    override fun onLocationStatusUpdated(status: LocationStatus) {
                    }

                }
        )

    }

    private fun showLocationSettingsDialog(){
        val dialog = DialogFactory.newInstance(titleRes = R.string.location_settings_dlg_title, messageRes = R.string.location_settings_dlg_message)

        navigationEvents.value = DialogLaunch(dialog, "tag_dlg_settings")
    }

    private fun subscribeToSearch() {
        searchDisposable = buildSearchStream().subscribe({
            handleSearchResults(it)
        }, LoggingErrorConsumer())
    }

    /**
     * The mode and query are checked again because a debounced result can arrive after the user
     * has switched mode or shortened the text. Results show only if a search is still wanted, a
     * non-empty query clears the list, and an empty query leaves the history as it is.
     */
    private fun handleSearchResults(results: List<Station2>) {
        when {
            shouldSearch() -> {
                routes.value = results
            }
            searchQuery.isNotEmpty() -> routes.value = emptyList()
            else -> Unit
        }
    }

    private fun openRouteScreen(route: NamedItem) {
        finishWithResult(SearchRouteActivity.createResult( route))
    }

    private fun filterRoutes(query: String) {
        addDisposable {
            // Matches on each route's name; because the subject replays its latest list, results
            // appear at once if routes have already loaded.
            routesRelay.map { routeMapper.filterRoutes(it, query) { route -> route.name } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        routes.value = it
                    }, LoggingErrorConsumer())
        }

    }

    fun updateSearchParams(searchMode: Int, cords: MapAreaCords?, currentSearchQuery: String) {
        this.searchMode = searchMode
        // A null area falls back to an empty box, and the current query is then run again so the
        // list matches the new mode.
        boundingBox = cords?.toBoundingBox() ?: BoundingBox()
        onSearchQueryChanged(currentSearchQuery)
    }

    /**
     * Examples: mode 0 with "ab" goes to the debounced suggestion stream, mode 2 filters local
     * routes, mode 0 with empty text shows history, and mode 0 with "a" clears the list.
     */
    fun onSearchQueryChanged(query: String) {
        searchQuery = query
        if (shouldSearch()) {
            queryRelay.onNext(query)
        } else if ((searchMode == SEARCH_MODE_ROUTES) && (query.length >= 0)) {
            filterRoutes(query)
        } else if (searchMode != SEARCH_MODE_ROUTES && query.isEmpty()){
            loadHistory()
        } else {
            routes.value = emptyList()
        }
    }

    fun onSelectItem(item: NamedItem) {
        // A station with either coordinate equal to zero is taken as lacking a position and is
        // resolved through the interactor before the screen finishes.
        if ((item is Station2) && ((item.latitude == 0.0) || (item.longitude == 0.0))) {
            addDisposable {
                interactor.obtainCoordinates(item)
                        .doOnSubscribe { showLoading() }
                        .doAfterTerminate { hideLoading() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            openRouteScreen(it)
                        }, errorHandler)
            }
        } else {
            openRouteScreen(item)
        }
    }

    fun onChooseMyLocation(service: PermissionsService){
        addDisposable {
            // Both grant outcomes start a location request, SETTINGS shows the location settings
            // dialog, and any other result does nothing.
            permissionInteractor.requestPermission(PermissionsService.locationPermission(), service).subscribe({
                result ->
                when(result){
                    PermissionResult.GRANTED_NEW ,
                    PermissionResult.GRANTED_ALREADY -> requestLocation()

                    PermissionResult.SETTINGS -> showLocationSettingsDialog()

                    else -> Unit
                }
            }, LoggingErrorConsumer())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The search subscription is held outside addDisposable, so it is disposed here by hand.
        searchDisposable?.dispose()
    }

    companion object {

        private const val SEARCH_MODE_ROUTES = 2

        private const val MIN_SEARCH_QUERY_LENGTH = 2

        /**
         * Milliseconds without new input before a query is sent for suggestions.
         */
        private const val SEARCH_DELAY = 300L
    }
}
