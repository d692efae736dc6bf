package ru.lorririx.volga.ui.searchroute

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.map2.SearchQuery
import app.model.Station2
import app.navigation.Screen
import interactor.RouteSearchInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.SearchPathResult
import ru.lorririx.volga.ui.maps.MapsActivity

/**
 * The A to B search of SearchRouteActivity. The points come back as activity results from
 * SearchItemActivity (modes 0 and 1) or from the map's stop picker; a search stores its variants in
 * TransportRepository and opens them on the map (Screen.SearchPathScreen). A route picked by number
 * (mode 2) is handed back to whoever opened this screen.
 */
class SearchPathViewModel @Inject constructor(
    private val interactor: RouteSearchInteractor,
    private val rm: ResourceProvider
) : BaseViewModel() {

    val from = MutableLiveData<Station2?>()
    val to = MutableLiveData<Station2?>()

    private var bounds: MapAreaCords? = null

    init {
        refreshHistory()
    }

    fun setBounds(bounds: MapAreaCords?) {
        this.bounds = bounds
    }

    fun canSearch() = from.value != null && to.value != null

    fun onFromClick() = navigateToForResult(Screen.SearchItemFromStationScreen(null, bounds), REQUEST_FROM)

    fun onToClick() = navigateToForResult(Screen.SearchItemToStationScreen(null, bounds), REQUEST_TO)

    fun onFromMapClick() = navigateToForResult(Screen.MapsStopScreen(null), REQUEST_FROM_MAP)

    fun onToMapClick() = navigateToForResult(Screen.MapsStopScreen(null), REQUEST_TO_MAP)

    fun onRouteClick() = navigateToForResult(Screen.SearchItemAreaScreen(bounds), REQUEST_ROUTE)

    fun onSwapClick() {
        val start = from.value
        from.value = to.value
        to.value = start
    }

    fun onSearchClick() {
        val start = from.value ?: return
        val end = to.value ?: return
        addDisposable {
            interactor.searchPath(start, end)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .subscribe({ onPathsFound(start, end, it) }, errorHandler)
        }
    }

    private fun onPathsFound(start: Station2, end: Station2, paths: List<SearchPathResult>) {
        // The server keeps each named search in the user's history; the local copy follows it.
        refreshHistory()
        if (paths.isEmpty()) {
            messages.value = rm.getString(R.string.search_items_empty_label)
        } else {
            navigateTo(Screen.SearchPathScreen(SearchQuery.create(start, end)))
        }
    }

    private fun refreshHistory() {
        addDisposable { interactor.updateSearchHistoryCache().subscribe({}, LoggingErrorConsumer()) }
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.dispatchActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_FROM -> (SearchRouteActivity.getResult(data) as? Station2)?.let { from.value = it }
            REQUEST_TO -> (SearchRouteActivity.getResult(data) as? Station2)?.let { to.value = it }
            REQUEST_FROM_MAP -> mapStop(data)?.let { from.value = it }
            REQUEST_TO_MAP -> mapStop(data)?.let { to.value = it }
            REQUEST_ROUTE -> SearchRouteActivity.getResult(data)?.let {
                finishWithResult(SearchRouteActivity.createResult(it))
            }
        }
    }

    /** A stop picked on the map: a stop is sent as point type 2 (accessible). */
    private fun mapStop(data: Intent?): Station2? = MapsActivity.getStation(data?.extras)?.let {
        Station2(name = it.name, address = it.address, accessible = true, latitude = it.lat, longitude = it.lng)
    }

    companion object {
        private const val REQUEST_FROM = 1
        private const val REQUEST_TO = 2
        private const val REQUEST_FROM_MAP = 3
        private const val REQUEST_TO_MAP = 4
        private const val REQUEST_ROUTE = 5
    }
}
