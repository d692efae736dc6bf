/*
 * Loads and publishes the schedule shown for a station. setStation starts a new selection, setDate
 * reloads it for another day, and selectRoute switches the highlighted route without reloading.
 * Each load gets routes, then the schedules for the date, and on the main thread stores both and
 * republishes the selection through selectionLiveData. Only the latest load may write this shared
 * state.
 */
package schedule

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.renvidor.mapper.RouteMapper
import app.common.ResourceProvider
import app.common.TimeUtils
import app.map2.ScheduleViewData
import app.route.Route2
import items.Station2
import app.route.search.ScheduleMapper
import app.viewdata.BlindScheduleViewData
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

class ScheduleViewModel @Inject constructor(
    private val mapsInteractor: VehicleInteractor,
    private val scheduleMapper: ScheduleMapper,
    rm: ResourceProvider
) : BaseViewModel() {

    private var selection: BlindScheduleViewData? = null
    val selectionLiveData = MutableLiveData<BlindScheduleViewData>()
    private val routeLoader = RouteMapper(rm)

    /**
     * Defaults to today, so calling setStation without setDate loads today's schedule.
     */
    private var date = TimeUtils.startOfToday()
    private var schedules: List<ScheduleViewData> = emptyList()
    private var loadDisposable: Disposable? = null

    fun setDate(date: Date) {
        this.date = date
        // With no station yet, only the date is stored and the next setStation uses it.
        selection?.station?.id?.also { loadSchedule(it, date) }
    }

    fun setStation(station: Station2) {
        selection = BlindScheduleViewData(station)
        loadSchedule(station.id, date)
    }

    fun selectRoute(route: Route2) {
        // Marks routes equal to the given one as selected and clears the rest, then applySelection
        // picks the matching schedule from those already loaded.
        selection?.routes?.forEach { it.isSelected = it == route }
        applySelection()
    }

    /**
     * routeId carries the station id passed in by setStation and setDate. Routes are fetched only
     * while selection.routes is null; otherwise the existing list and its flags are reused.
     */
    private fun loadSchedule(routeId: Long, date: Date) {
        // Disposing the previous load first stops a slower, older response from overwriting newer
        // state.
        loadDisposable?.dispose()
        addDisposable {
            (if (selection?.routes == null) mapsInteractor.getStationRoutes(routeId).map { it.map { routeLoader.toRouteItem(it, routeId) } } else Observable.just(selection?.routes))
                .flatMap { routes -> mapsInteractor.getSchedules(routeId, date).map { scheduleMapper.map(it, date, true) to routes }  }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        (newSchedules, newRoutes) ->
                    schedules = newSchedules
                    selection?.routes = newRoutes
                    // When no route is flagged, the first route becomes selected so that a
                    // schedule is shown.
                    if (selection?.routes?.none { it.isSelected == true } == true) {
                        selection?.routes?.first()?.isSelected = true
                    }
                    applySelection()
                }, {
                    // On failure, schedules and routes are cleared and the empty selection is
                    // still published.
                    schedules = emptyList()
                    selection?.routes = emptyList()
                    applySelection()
                }).also { loadDisposable = it }
        }
    }

    private fun applySelection() {
        val selectedRouteId = selection?.routes?.firstOrNull { it.isSelected == true }?.id
        selection?.also {
            // Falls back to an empty ScheduleViewData for the selected id. For example, if no
            // schedule matches route 42 this gives ScheduleViewData(42), and with nothing selected
            // the id is 0.
            it.selectedSchedule = schedules.firstOrNull { selectedRouteId != null && it.routeId == selectedRouteId } ?: ScheduleViewData(selectedRouteId ?: 0)
        }
        publishSelection()
    }

    private fun publishSelection() {
        // Setting value requires the main thread, which is why loadSchedule observes on
        // AndroidSchedulers.mainThread(). The same selection object is published again after each
        // change.
        selectionLiveData.value = selection
    }

}
