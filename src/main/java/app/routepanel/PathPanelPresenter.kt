/*
 * Drives a route-search result panel: the current `Data` state (plate content, map path and a
 * modal flag) is turned into LiveData for the views, camera moves for the map, and vehicle and
 * station filters. `onOpen` loads saved paths into a fresh state, while `onSelectPathItem` and
 * `onPathMoreClick` push the previous state onto a stack before replacing it. `isSelectionEnabled`
 * pops that stack to step back. While shown, a polling subscription keeps refreshing the plate
 * content.
 */
package app.routepanel

import interactor.RouteSearchInteractor
import androidx.lifecycle.MutableLiveData
import app.map2.CameraMove
import app.map2.MapZoomConfig
import app.map2.SearchPathViewData
import app.map2.SearchPlateViewData
import app.map2.SearchQuery
import app.map2.Station2 as Station
import app.map2.Vehicle2 as Vehicle
import app.route.search.CameraPaddingHelper
import app.route.search.IconProvider
import app.route.search.PathIconMapper
import app.route.search.RouteSearchPresenter
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import ru.datapax.izhevsk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Stack
import java.util.concurrent.TimeUnit

class PathPanelPresenter(
	private val moveCamera: SingleLiveEvent<CameraMove>,
	private val searchInteractor: RouteSearchInteractor,
	iconProvider: IconProvider,
	rm: ResourceProvider
) : BasePanelPresenter(R.id.pathPanel, rm) {

	/**
	 * Stays null until the first `getSavedPaths` result arrives; while null, `applyData`,
	 * `updateData` and `onPathMoreClick` do nothing and both filters return empty maps.
	 */
	private var currentData: Data? = null

	private var searchSubscription: Disposable? = null

	private val topInset = MapZoomConfig.showStationRouteZoom(rm)
	private val bottomInset = MapZoomConfig.busIconRouteZoom(rm)
	private val sideInset = MapZoomConfig.busTextIconRouteZoom(rm)

	private val pathData = MutableLiveData<SearchPathViewData>()
	private val plateData = MutableLiveData<SearchPlateViewData>()

	private val pathMoreClicks = SingleLiveEvent<Unit>()

	fun getPathData(): MutableLiveData<SearchPathViewData> = pathData
	fun getPlateData(): MutableLiveData<SearchPlateViewData> = plateData

	fun getPathMoreClicks(): SingleLiveEvent<Unit> = pathMoreClicks

	private var titleData = SearchQuery()

	/**
	 * Entries can be null when a push happens before any state exists; popping such an entry
	 * clears `currentData`.
	 */
	private val dataHistory = Stack<Data?>()

	private val pathIconMapper = PathIconMapper(iconProvider)
	private val pathDataMapper = RouteSearchPresenter(rm)

	private val cameraPaddingHelper = CameraPaddingHelper()

	/**
	 * Recomputed on every read, so the filters always follow the state shown at that moment.
	 */
	private val vehicleIds: List<Long>
		get() = currentData?.pathData?.filterRouteIds.orEmpty()

	private val stationIds: List<Long>
		get() = currentData?.pathData?.filterStationIds.orEmpty()

	private val vehicleFilter: (Map<String, Vehicle>) -> Map<String, Vehicle> = {
		it.filterValues { vehicle -> vehicle.homogeneousId in vehicleIds }
	}

	private val stationFilter: (Map<Long, Station>) -> Map<Long, Station> = {
		it.filterValues { station -> station.id in stationIds }
	}


	override fun getBottomInset(): Float = bottomInset

	override fun getPeekHeight(): Float = sideInset

	override fun getHeaderHeight(): Float = topInset

	override fun getStationFilter() = stationFilter

	override fun getVehicleFilter() = vehicleFilter

	/**
	 * Consumes a back step when history exists: it restores the previous state, requests a plate
	 * refresh and returns true; with an empty stack it returns false.
	 */
	override fun isSelectionEnabled(): Boolean {
		return if (dataHistory.isNotEmpty()) {
			currentData = dataHistory.pop()
			applyData(true)
			true
		} else {
			false
		}
	}

	private fun pushHistory(state: Data) {
		currentData.let {
			// A modal state replaces the newest entry once three are stored
			if (it != null && it.showModal && dataHistory.size >= 3) {
				dataHistory.pop()
			}
			dataHistory.push(currentData)
		}
		setDataAndUpdate(state)
		// Fires for both modal and single-path pushes.
		pathMoreClicks.sendNull()
	}

	private fun startPolling() {
		// Disposing first keeps repeated `onShow` calls from running parallel polls.
		searchSubscription?.dispose()
		// Re-queries every 30 seconds after a one second start delay
		searchInteractor.updatePath()
			.delaySubscription(1, TimeUnit.SECONDS)
			.repeatWhen { it.delay(30, TimeUnit.SECONDS) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				updateData()
				// Reads `currentData` as `updateData` has left it by this point.
				plateData.value = currentData?.plateData
			}, LoggingErrorConsumer())
			.also { searchSubscription = it }
			.also { addDisposable { it } }
	}

	private fun setDataAndUpdate(state: Data) {
		currentData = state
		applyData()
	}

	private fun applyData(updateRequired: Boolean = false) {
		// The refresh runs asynchronously; the values below come from `currentData` as it stands
		// now.
		if (updateRequired) updateData()
		currentData?.let {
			plateData.value = it.plateData
			notifyVisibility(it.showModal)
			// Modal states change only the plate and visibility, so the map keeps the previous
			// path and camera.
			if (!it.showModal) {
				pathData.value = it.pathData
				if (it.pathData.path.isNotEmpty()) {
					moveCamera.setValue(CameraMove(
						boundingBox = cameraPaddingHelper.calculateBoundingBox(
							routePath = it.pathData.pathPoints
						),
						duration = CAMERA_ANIMATION_DURATION
					))
				}
			}
		}
	}

	/**
	 * Replaces only `plateData`, keeping the path and modal flag; it publishes nothing, so callers
	 * push values afterwards.
	 */
	private fun updateData() {
		currentData?.let { data ->
			addDisposable {
				searchInteractor.getSavedPaths()
					.subscribe({ routes ->
						currentData = data.copy(
							plateData = pathDataMapper.refreshWithSearches(
								data.plateData,
								routes
							)
						)
					}, LoggingErrorConsumer())
			}
		}
	}

	/**
	 * Used by every later state build, so it must be set before `onOpen` to appear in the first
	 * results.
	 */
	fun setTitleData(titleData: SearchQuery) {
		this.titleData = titleData
	}

	override fun onShow() {
		super.onShow()
		startPolling()
	}

	override fun onOpen() {
		super.onOpen()
		// Builds a fresh non-modal state of all paths without touching history.
		addDisposable {
			searchInteractor.getSavedPaths()
				.subscribe({ routes ->
					setDataAndUpdate(
						Data(
							plateData = pathDataMapper.createSearchResults(titleData, routes),
							pathData = pathIconMapper.mapAllPaths(routes),
							showModal = false
						)
					)
				}, LoggingErrorConsumer())
		}
	}

	override fun onRefresh() {
		applyData()
		super.onRefresh()
	}

	fun onPathMoreClick() {
		// Keeps the current map path and rebuilds the plate around `selectedPathId` as a modal
		// state.
		currentData?.let { data ->
			addDisposable {
				searchInteractor.getSavedPaths()
					.subscribe({ routes ->
						pushHistory(
							data.copy(
								plateData = pathDataMapper.createSelectedResults(
									titleData,
									routes,
									data.plateData.selectedPathId
								),
								showModal = true
							)
						)
					}, LoggingErrorConsumer())
			}
		}
	}

	fun onSelectPathItem(position: Int) {
		addDisposable {
			// `position` indexes the saved-path list for both the plate and the single mapped
			// path.
			searchInteractor.getSavedPaths()
				.subscribe({ results ->
					pushHistory(
						Data(
							plateData = pathDataMapper.createSingleResult(
								searchQuery = titleData,
								paths = results,
								position = position
							),
							pathData = pathIconMapper.mapSelectedPath(results, position),
							showModal = false
						)
					)
				}, LoggingErrorConsumer())
		}
	}

	private data class Data(
		val plateData: SearchPlateViewData,
		val pathData: SearchPathViewData,
		val showModal: Boolean = false
	)

	companion object {
		private const val CAMERA_ANIMATION_DURATION = 0.2f
	}
}
