/*
 * Shows the schedule for one station in a panel: setData supplies the station view data, and
 * showing the panel or calling setDate reloads it. loadSchedule fetches the route groups and the
 * schedules for the chosen date, stores both, and then calls updateSelectedSchedule.
 * updateSelectedSchedule makes sure one active route is selected and picks the schedule item for
 * it. Every change ends in postSchedule, which pushes the same mutable data object back into the
 * LiveData.
 */
package app.routepanel

import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.renvidor.mapper.RouteMapper
import app.route.BlindRoute
import app.route.Route2
import app.common.ResourceProvider
import app.common.TimeUtils
import app.map2.ScheduleFullViewData
import app.map2.ScheduleViewData
import app.map2.Station2
import app.map2.Vehicle2
import app.route.search.ScheduleMapper
import interactor.VehicleInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import ru.datapax.izhevsk.R
import java.util.Date

class ScheduleState(
    private val mapsInteractor: VehicleInteractor,
    private val scheduleMapper: ScheduleMapper,
    private val routeMapper: RouteMapper,
    private val analytics: Analytics,
    rm: ResourceProvider
) : BasePanelPresenter(R.id.schedulePanel, rm) {

    /**
     * Null until setData and again after clear; selection and loading skip their work while it is
     * null.
     */
    private var data: ScheduleFullViewData? = null
    private val scheduleLive = MutableLiveData<ScheduleFullViewData>()
    /**
     * Kept by setDate so that onShow2 reloads for the last chosen date.
     */
    private var selectedDate = TimeUtils.startOfToday()
    private var scheduleItems = listOf<ScheduleViewData>()
    private var loadDisposable: Disposable? = null

    fun getScheduleLiveData(): MutableLiveData<ScheduleFullViewData> = scheduleLive

    override fun getStationFilter(): ((Map<Long, Station2>) -> Map<Long, Station2>)? = null

    override fun getVehicleFilter(): ((Map<String, Vehicle2>) -> Map<String, Vehicle2>)? = null

    fun setDate(date: Date) {
        // The date is stored even without data, but a load starts only when a station id is known.
        selectedDate = date
        data?.station?.id?.let {
            loadSchedule(it, date)
        }
    }

    fun selectRoute(route: Route2) {
        data?.getActiveRoutes()?.forEach {
            it.isSelected = it == route
        }
        updateSelectedSchedule()
    }

    fun selectRouteGroup(routeGroup: BlindRoute) {
        data?.schedules?.forEach {
            it.isSelected = it == routeGroup
        }
        updateSelectedSchedule()
    }

    // Route groups are fetched only when they are not known yet
    private fun loadSchedule(stationId: Long, date: Date) {
        // Non-empty route groups already on data are reused; otherwise they are fetched and built
        // before the schedules are loaded.
        loadDisposable?.dispose()
        // The route groups feed into the schedule request for the same station and date, and the
        // result is paired as schedule items and route groups; both are applied on the main
        // thread.
        launch {
            (data
                ?.schedules?.takeIf { it.isNotEmpty() }?.let { Observable.just(it) }
                ?: mapsInteractor.getStationRoutes(stationId)
                    .map { routeMapper.buildRouteGroups(it) })
                .flatMap { routeGroups ->
                    mapsInteractor
                        .getSchedules(stationId, date)
                        .map { scheduleMapper.mapSchedules(it, date) to routeGroups }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    scheduleItems = result.first
                    data?.schedules = result.second
                    // True when schedules is null or no group is selected, so three fresh
                    // unselected groups leave the first one selected.
                    if (data?.schedules?.none { it.isSelected } != false)
                        data?.schedules?.firstOrNull()?.isSelected = true
                    updateSelectedSchedule()
                }, {
                    // On any error both lists are emptied, so updateSelectedSchedule falls back to
                    // an empty ScheduleViewData.
                    scheduleItems = listOf()
                    data?.schedules = listOf()
                    updateSelectedSchedule()
                }).also { loadDisposable = it }
        }
    }

    fun setData(data: ScheduleFullViewData) {
        this.data = data
    }

    override fun clear() {
        super.clear()
        // Posting null makes observers drop the old schedule; selectedDate and scheduleItems are
        // kept.
        data = null
        scheduleLive.value = null
    }

    private fun updateSelectedSchedule() {
        // With no selected active route the first becomes selected; an empty list changes nothing
        // and leaves selectedRoute null.
        data?.getActiveRoutes()?.takeIf { routes -> routes.none { it.isSelected } }?.firstOrNull()?.isSelected = true
        val selectedRoute = data?.getActiveRoutes()
            ?.firstOrNull { it.isSelected }
            ?.id

        val activeSchedule = scheduleItems.firstOrNull {
            selectedRoute != null && it.routeId == selectedRoute
        }

        // Without a matching item, for example route 42 with no items, ScheduleViewData(42) is
        // set, or ScheduleViewData(0) when no route is selected.
        data?.selectedSchedule = activeSchedule ?: ScheduleViewData(selectedRoute ?: 0)
        postSchedule()
    }

    override fun onShow2() {
        super.onShow2()
        // Cached data is posted at once, so the panel has content while the reload runs.
        postSchedule()
        data?.let { loadSchedule(it.station.id, selectedDate) }
    }

    private fun postSchedule() {
        scheduleLive.value = data
    }

    override fun onOpen() {
        super.onOpen()
        analytics.track("schedule_screen_open")
        notifyVisibility(true)
    }
}
