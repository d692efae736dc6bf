/*
 * Draws the transit map and its side panels, driven by MapsPresenter's LiveData. onCreate applies
 * the fragment arguments to the presenter. onViewCreated builds four MapKit object layers, wires
 * the buttons, the route filter and five panels, and subscribes observers tied to the view's
 * lifecycle, which redraw stations, vehicles, route lines and found paths and switch the visible
 * panel. Finished camera moves go back to the presenter as a visible area and zoom. Placemark
 * caches, layers and the binding live only between onCreateView and onDestroyView, while the last
 * camera position outlives the view.
 */
package ru.lorririx.volga.ui.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.map.MapsPresenter
import app.map2.CameraMove
import app.map2.IconType
import app.map2.SearchPathViewData
import app.map2.Station2
import app.map2.Vehicle2
import app.navigation.BackHandler
import app.ui.binding.MapsFragmentBinding
import app.ui.binding.MapsLocationItemBinding
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import javax.inject.Inject
import kotlin.math.cos
import kotlin.math.pow
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.toPoint
import app.route.Route2 as Route
import ru.lorririx.volga.model.Location
import ru.datapax.izhevsk.R
import app.common.setVisible

class MapsFragment : BaseFragment<MapsPresenter>(), BackHandler {

    /**
     * Injected through the setter; while it is null, onCreate and onViewCreated return early and
     * nothing is wired.
     */
    @set:Inject
    var presenter: MapsPresenter? = null

    override fun getViewModel() = presenter

    /**
     * Set in onCreateView and cleared in onDestroyView; every helper returns early when it is
     * null.
     */
    private var binding: MapsFragmentBinding? = null

    // Layers on the map, in drawing order.
    private var routeLayer: MapObjectCollection? = null
    private var pathLayer: MapObjectCollection? = null
    private var stationsLayer: MapObjectCollection? = null
    private var vehiclesLayer: MapObjectCollection? = null

    /**
     * Station placemarks keyed by station id and reused across drawStations calls, so unchanged
     * stations are not added again.
     */
    private val stationMarks = HashMap<Long, PlacemarkMapObject>()
    /**
     * The station shown in the station panel, drawn with that panel's icon; null when the panel
     * has no data.
     */
    private var selectedStation: Station2? = null
    /**
     * Placemark groups keyed by vehicle id; the same id is stored as each placemark's userData for
     * the tap listener.
     */
    private val vehicleMarks = HashMap<String, VehicleMarks>()

    // Kept so a new view of this fragment opens where the old one was.
    private var lastCamera: CameraPosition? = null

    private var locationAdapter: LocationAdapter? = null
    private var locationPopup: ListPopupWindow? = null

    // MapKit holds its listeners weakly, so they are kept in fields.
    private val cameraListener = CameraListener { _, position, _, finished ->
        if (finished) onCameraMoved(position)
    }

    /**
     * Returns true, consuming the tap, only for placemarks that carry a Station2; for any other
     * object the tap passes on.
     */
    private val stationTapListener = MapObjectTapListener { mapObject, _ ->
        (mapObject.userData as? Station2)?.let { presenter?.onStationClick(it) }
        mapObject.userData is Station2
    }

    /**
     * Vehicle placemarks carry the vehicle id string set in drawVehicles, and that id is passed to
     * the presenter.
     */
    private val vehicleTapListener = MapObjectTapListener { mapObject, _ ->
        (mapObject.userData as? String)?.let { presenter?.onVehicleClick(it) }
        mapObject.userData is String
    }

    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            val binding = binding ?: return
            // A tap on the map closes the open filter first. Otherwise it asks the presenter to
            // close panels and shows the panel named by the state stack's new top, hiding all
            // panels when there is none or no presenter.
            if (binding.filterView.visibility == View.VISIBLE) {
                binding.filterView.setVisible(false)
            } else {
                showPanel(presenter?.let { it.closePanels(); it.stateStack.getTopState()?.panelId })
            }
        }

        override fun onMapLongTap(map: Map, point: Point) {
        }
    }

    /** The placemarks one vehicle is drawn with (one per icon of its set). */
    private class VehicleMarks(val iconType: IconType, val placemarks: List<PlacemarkMapObject>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Arguments are applied before presenter.onCreate, search paths first and then
         * select-station mode, so the presenter starts with them already set.
         */
        val presenter = presenter ?: return
        val args = arguments
        MapsActivity.getSearchPaths(args)?.let { presenter.showSearchPaths(it) }
        if (MapsActivity.isSelectStationMode(args)) {
            presenter.setSelectStationMode(MapsActivity.getStation(args))
        }
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MapsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val presenter = presenter ?: return

        // Setup runs before the observers below, so the layers and the location adapter exist when
        // the first LiveData values arrive.
        setUpMap(binding)
        setUpButtons(binding, presenter)
        setUpFilter(binding, presenter)
        setUpPanels(binding, presenter)

        presenter.moveCamera.observe(viewLifecycleOwner) { move -> move?.let { moveCamera(it) } }
        presenter.stations.observe(viewLifecycleOwner) { drawStations(it.orEmpty()) }
        presenter.vehicles.observe(viewLifecycleOwner) { drawVehicles(it.orEmpty()) }
        // The confirm button is enabled only when the value is true; null counts as false.
        presenter.stationPicked.observe(viewLifecycleOwner) { binding.obtainPointButton.isEnabled = it == true }
        presenter.locations.observe(viewLifecycleOwner) { locations ->
            locationAdapter?.run {
                clear()
                addAll(locations.orEmpty())
            }
        }

        // Restores the panel for the current top state, for example after the view is recreated.
        showPanel(presenter.stateStack.getTopState()?.panelId)
    }

    override fun onStart() {
        super.onStart()
        // MapKit's MapView is started and stopped together with the fragment.
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Listeners are removed and the placemark caches cleared because they belong to this
        // view's map; without that, the next view's draws would reuse placemarks of the old map.
        binding?.mapView?.map?.run {
            removeCameraListener(cameraListener)
            removeInputListener(inputListener)
        }
        locationPopup?.dismiss()
        locationPopup = null
        locationAdapter = null
        stationMarks.clear()
        vehicleMarks.clear()
        routeLayer = null
        pathLayer = null
        stationsLayer = null
        vehiclesLayer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Back first closes the route filter, then goes back through the panels. False when there is
     * nothing left to close.
     */
    override fun handleBackPressed(): Boolean {
        // With no view there is nothing to close, so false leaves the press to the caller; a null
        // presenter also gives false.
        val binding = binding ?: return false
        if (binding.filterView.visibility == View.VISIBLE) {
            binding.filterView.setVisible(false)
            return true
        }
        return presenter?.handleBack() == true
    }

    private fun setUpMap(binding: MapsFragmentBinding) {
        // Only the station and vehicle layers get tap listeners; route and path lines take no
        // taps.
        val map = binding.mapView.map
        routeLayer = map.mapObjects.addCollection()
        pathLayer = map.mapObjects.addCollection()
        stationsLayer = map.mapObjects.addCollection().also { it.addTapListener(stationTapListener) }
        vehiclesLayer = map.mapObjects.addCollection().also { it.addTapListener(vehicleTapListener) }
        map.addCameraListener(cameraListener)
        map.addInputListener(inputListener)
        // Reopens at the camera saved from the previous view, if there is one.
        lastCamera?.let { map.move(it) }
    }

    private fun setUpButtons(binding: MapsFragmentBinding, presenter: MapsPresenter) {
        // The back button belongs to the map opened as its own screen, not to the map tab.
        binding.backButton.setVisible(activity is MapsActivity)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.blindButton.setOnClickListener { presenter.openBlindMode() }
        binding.curLocationButton.setOnClickListener { presenter.moveToMyLocation() }
        binding.plusZoomButton.setOnClickListener { zoomBy(1f) }
        binding.minusZoomButton.setOnClickListener { zoomBy(-1f) }
        binding.searchBarView.setOnClickListener { presenter.openSearch() }
        binding.searchPathButton.setOnClickListener { presenter.openSearch() }
        binding.showRouteButton.setOnClickListener { presenter.openRouteSearch() }
        binding.showVehiclesButton.setOnClickListener {
            // After toggling, the button is activated while not all vehicles are shown.
            presenter.toggleVehicles()
            it.isActivated = !presenter.routeFilter.showAllVehicles.get()
        }

        // The confirm-point bar appears only in select-station mode, read from the same arguments
        // as onCreate.
        binding.obtainPointView.setVisible(MapsActivity.isSelectStationMode(arguments))
        binding.obtainPointButton.setOnClickListener { presenter.confirmPickedStation() }

        val adapter = LocationAdapter(requireContext()).also { locationAdapter = it }
        // Each tap asks the presenter to load locations, which reach the shared adapter through
        // the locations observer, and opens a new popup anchored to the tapped view; locationPopup
        // keeps the latest popup so onDestroyView can dismiss it.
        binding.selectLocationView.setOnClickListener { anchor ->
            presenter.loadLocations()
            locationPopup = ListPopupWindow(requireContext()).apply {
                anchorView = anchor
                setAdapter(adapter)
                setOnItemClickListener { _, _, position, _ ->
                    adapter.getItem(position)?.let { presenter.selectLocation(it) }
                    dismiss()
                }
                show()
            }
        }
    }

    private fun setUpFilter(binding: MapsFragmentBinding, presenter: MapsPresenter) {
        val routeFilter = presenter.routeFilter
        binding.filterButton.setOnClickListener { binding.filterView.setVisible(true) }
        binding.filterView.onCloseClick = HideFilterAction(binding)
        // The filter applies only while its view is visible, so showing or hiding it switches the
        // filter and refreshes the map.
        binding.filterView.onVisibilityChanged = { visible ->
            routeFilter.setFilterEnabled(visible)
            presenter.refreshMap()
        }
        // Search text goes to the filter, and its filteredRoutes result comes back as the search
        // list observed below.
        binding.filterView.onSearchListener = { routeFilter.search(it) }
        binding.filterView.onSelectRouteListener = {
            routeFilter.addRoute(it)
            presenter.refreshMap()
        }
        binding.filterView.onRemoveRouteListener = {
            routeFilter.removeRoute(it)
            presenter.refreshMap()
        }
        // The filter starts hidden on each new view.
        binding.filterView.setVisible(false)

        // Search results and selected routes are two separate lists, each pushed into the filter
        // view by its own listener; the presenter can also hide the filter through
        // hideFilterEvent.
        val itemsListener = FilterItemsListener(binding)
        routeFilter.filteredRoutes.observe(viewLifecycleOwner) { itemsListener(it.orEmpty()) }
        val selectionListener = FilterSelectionListener(binding)
        routeFilter.routes.observe(viewLifecycleOwner) { selectionListener(it.orEmpty()) }
        val hideFilter = HideFilterConsumer(binding)
        presenter.hideFilterEvent.observe(viewLifecycleOwner) { hideFilter(Unit) }
    }

    private fun setUpPanels(binding: MapsFragmentBinding, presenter: MapsPresenter) {
        val stack = presenter.stateStack
        // The stack's title value is used as the id of the panel to show.
        stack.getTitle().observe(viewLifecycleOwner) { showPanel(it) }
        // A back event pops one panel and shows the one beneath it, or hides all panels when none
        // is left.
        stack.getBackPressEvent().observe(viewLifecycleOwner) { showPanel(presenter.popPanel()?.panelId) }

        // Station
        presenter.stationPanel.stateRelayLiveData.observe(viewLifecycleOwner) { data ->
            data?.let { binding.stationPanel.setData(it) }
            selectedStation = data?.station
            // Stations are redrawn with the current list so that the newly selected station
            // switches icon at once and the previous one gets its own icon back.
            drawStations(presenter.stations.value.orEmpty())
        }
        binding.stationPanel.onSelectVehicleListener = { presenter.showRoute(it.id) }
        binding.stationPanel.onScheduleBtnListener = { presenter.showSchedule(it) }
        binding.stationPanel.onSubscriptionClickListener = { presenter.openSubscription(it) }

        // Vehicle
        presenter.vehiclePanel.stateRelayLiveData.observe(viewLifecycleOwner) {
            binding.vehiclePanel.setRoute(it)
            // The vehicle's route path replaces whatever route lines are drawn; a null state
            // clears them.
            drawRoutes(it?.routePath.orEmpty())
        }
        // The panel's station data becomes a Station2 with no icon and is then handled like a tap
        // on that station's placemark.
        binding.vehiclePanel.stationClickListener = {
            presenter.onStationClick(Station2(it.id, it.name, it.address, Point(it.lat, it.lng), null))
        }

        // Route
        val routePanel = presenter.routePanel
        routePanel.plateLiveData.observe(viewLifecycleOwner) {
            binding.routePanel.setData(it)
            // Each new route plate also refreshes the map.
            presenter.refreshMap()
        }
        routePanel.vehiclesLiveData.observe(viewLifecycleOwner) { binding.routePanel.setVehicles(it.orEmpty()) }
        // The route panel's paths share the route layer with the vehicle panel, so whichever emits
        // last is what is drawn.
        routePanel.pathsLiveData.observe(viewLifecycleOwner) { drawRoutes(it.orEmpty()) }
        binding.routePanel.routeSelectListener = { routePanel.selectRoute(it) }
        binding.routePanel.stationClickListener = {
            presenter.onStationClick(Station2(it.id, it.name, it.address, Point(it.lat, it.lng), null))
        }
        binding.routePanel.vehicleClickListener = { presenter.showVehicle(it.id, it.routeId) }

        // Timetable
        val schedulePanel = presenter.schedulePanel
        schedulePanel.getScheduleLiveData().observe(viewLifecycleOwner) { data ->
            data?.let { binding.schedulePanel.setData(it) }
        }
        binding.schedulePanel.onSelectGroupListener = { schedulePanel.selectRouteGroup(it) }
        binding.schedulePanel.onSelectSubNameListener = { schedulePanel.selectRoute(it) }
        binding.schedulePanel.onSelectDateListener = { schedulePanel.setDate(it) }

        // Found paths
        val pathPanel = presenter.pathPanel
        pathPanel.getPlateData().observe(viewLifecycleOwner) { data ->
            data?.let { binding.pathPanel.setData(it) }
        }
        pathPanel.getPathData().observe(viewLifecycleOwner) {
            // The found path is drawn before the refresh; a null value clears the path layer.
            drawPath(it)
            presenter.refreshMap()
        }
        // Each more click scrolls the path list back to the top.
        pathPanel.getPathMoreClicks().observe(viewLifecycleOwner) { binding.pathPanel.scrollToTop() }
        binding.pathPanel.moreBtnClickListener = { pathPanel.onPathMoreClick() }
        binding.pathPanel.routeItemClickListener = { pathPanel.onSelectPathItem(it) }
    }

    /** Shows the panel view with this id (a StateStack panel id) and hides the others. */
    private fun showPanel(panelId: Int?) {
        val binding = binding ?: return
        listOf(binding.stationPanel, binding.vehiclePanel, binding.routePanel, binding.schedulePanel, binding.pathPanel)
            .forEach { it.setVisible(panelId != null && it.id == panelId) }
    }

    private fun onCameraMoved(position: CameraPosition) {
        // Every finished move is saved, including moves made by moveCamera, so the next view
        // reopens there.
        lastCamera = position
        presenter?.onCameraPositionChanged(visibleArea(position), position.zoom)
    }

    private fun moveCamera(move: CameraMove) {
        val map = binding?.mapView?.map ?: return
        // An explicit position wins; otherwise MapKit fits the bounding box, and a move with
        // neither is ignored.
        val position = move.cameraPosition ?: move.boundingBox?.let { map.cameraPosition(it) } ?: return
        map.move(position, move.animation, null)
    }

    private fun zoomBy(delta: Float) {
        val map = binding?.mapView?.map ?: return
        val current = map.cameraPosition
        // Only the zoom changes; target, azimuth and tilt are kept, and the move animates smoothly
        // over 0.3 s.
        map.move(
            CameraPosition(current.target, current.zoom + delta, current.azimuth, current.tilt),
            Animation(Animation.Type.SMOOTH, ZOOM_ANIMATION_SECONDS),
            null
        )
    }

    /**
     * The area in view (Web Mercator: at zoom z the world is 256·2^z dp wide), from the camera
     * and the map view's size.
     */
    private fun visibleArea(position: CameraPosition): MapAreaCords {
        val metrics = resources.displayMetrics
        val mapView = binding?.mapView
        // Before layout the view's size is 0, so the screen size in pixels is used instead.
        val width = mapView?.width?.takeIf { it > 0 } ?: metrics.widthPixels
        val height = mapView?.height?.takeIf { it > 0 } ?: metrics.heightPixels
        // Degrees of longitude per physical pixel. At zoom 10 and density 2 this is 360 / (256 ×
        // 1024) / 2 ≈ 0.000687, so a view 1080 px wide gives halfLng ≈ 0.371°.
        val degreesPerPixel = 360.0 / (256.0 * 2.0.pow(position.zoom.toDouble())) / metrics.density
        val target = position.target
        val halfLng = degreesPerPixel * width / 2
        // The latitude half-span is scaled by the cosine of the centre latitude; at latitude 60°
        // and a height of 1920 px it is 0.000687 × 960 × 0.5 ≈ 0.330°.
        val halfLat = degreesPerPixel * height / 2 * cos(Math.toRadians(target.latitude))
        return MapAreaCords(
            leftLng = target.longitude - halfLng,
            topLat = target.latitude + halfLat,
            rightLng = target.longitude + halfLng,
            bottomLat = target.latitude - halfLat
        )
    }

    private fun drawStations(stations: List<Station2>) {
        val layer = stationsLayer ?: return
        val ids = stations.map { it.id }.toSet()
        // Placemarks of stations missing from the new list are first removed from both the cache
        // and the layer.
        stationMarks.keys.filter { it !in ids }.forEach { id -> stationMarks.remove(id)?.let { layer.remove(it) } }
        // A cached station keeps its placemark, and a new one is added at its point. An icon is
        // set only when one exists, otherwise the old icon stays. userData is refreshed on every
        // call for the tap listener. Duplicate ids share one placemark, and the last station wins.
        stations.forEach { station ->
            val mark = stationMarks[station.id] ?: layer.addPlacemark(station.point).also { stationMarks[station.id] = it }
            // The station open in the station panel has the panel's (selected) icon.
            (selectedStation?.takeIf { it.id == station.id } ?: station).imageProvider?.let { mark.setIcon(it, stationStyle) }
            mark.userData = station
        }
    }

    /**
     * Placemarks are kept between updates (they move every 200 ms) and rebuilt only when the
     * vehicle's icons change, e.g. at another zoom.
     */
    private fun drawVehicles(vehicles: List<Vehicle2>) {
        val layer = vehiclesLayer ?: return
        val presenter = presenter ?: return
        val ids = vehicles.map { it.id }.toSet()
        vehicleMarks.keys.filter { it !in ids }.forEach { id ->
            vehicleMarks.remove(id)?.placemarks?.forEach { layer.remove(it) }
        }
        vehicles.forEach { vehicle ->
            val point = vehicle.point.currentPoint
            // The icon set is fetched from the presenter on every update for every vehicle.
            val icons = presenter.getVehicleIcons(vehicle)
            val old = vehicleMarks[vehicle.id]
            // Placemarks are rebuilt when the vehicle is new or its icon type or icon count
            // changed. For example, the same type with two icons where there was one removes the
            // old placemark and adds two new ones; otherwise the old ones are reused.
            val marks = if (old == null || old.iconType != icons.iconType || old.placemarks.size != icons.icons.size) {
                old?.placemarks?.forEach { layer.remove(it) }
                VehicleMarks(icons.iconType, icons.icons.map { icon ->
                    layer.addPlacemark(point, icon.image, icon.style).also { it.userData = vehicle.id }
                }).also { vehicleMarks[vehicle.id] = it }
            } else {
                old
            }
            // Every placemark of the vehicle, freshly built or reused, is moved to the current
            // point and turned to its direction.
            marks.placemarks.forEach {
                it.geometry = point
                it.direction = vehicle.point.direction.toFloat()
            }
        }
    }

    private fun drawRoutes(paths: kotlin.collections.Map<Long, List<PathPoint>>) {
        val layer = routeLayer ?: return
        // The whole layer is cleared, so each call replaces all route lines; the map's keys are
        // not used.
        layer.clear()
        // Paths with fewer than two points are skipped because a line needs two ends.
        paths.values.filter { it.size > 1 }.forEach { points ->
            layer.addPolyline(Polyline(points.map { it.toPoint() })).apply {
                strokeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                strokeWidth = LINE_WIDTH
            }
        }
    }

    private fun drawPath(data: SearchPathViewData?) {
        val layer = pathLayer ?: return
        // Clearing comes before the null check, so a null value removes the drawn path and its
        // marks.
        layer.clear()
        data ?: return
        // Segments of fewer than two points are skipped. After the lines, the start, end and
        // transfer marks are added, leaving out missing start or end marks and any mark without an
        // image.
        data.path.filter { it.points.size > 1 }.forEach { segment ->
            layer.addPolyline(Polyline(segment.points.map { it.toPoint() })).apply {
                strokeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                strokeWidth = LINE_WIDTH
            }
        }
        (listOfNotNull(data.fromMark, data.toMark) + data.transferMarks).forEach { mark ->
            mark.imageProvider?.let { layer.addPlacemark(mark.point, it, mark.iconStyle) }
        }
    }

    companion object {
        private const val ZOOM_ANIMATION_SECONDS = 0.3f
        private const val LINE_WIDTH = 4f

        /**
         * zIndex 3 draws station icons above objects with a lower zIndex.
         */
        private val stationStyle = IconStyle().apply { zIndex = 3f }
    }

    /**
     * Used as the hideFilterEvent observer; invoke only forwards to onDismiss, which hides the
     * filter view.
     */
    class HideFilterConsumer(private val binding: MapsFragmentBinding) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            onDismiss(p1)
        }

        fun onDismiss(p1: Unit) {
            binding.filterView.setVisible(false)
        }
    }

    /**
     * Used as the filter view's close action; invoke hides the filter.
     */
    class HideFilterAction(private val binding: MapsFragmentBinding) : () -> Unit {
        override fun invoke() {
            hideFilter()
        }

        fun hideFilter() {
            binding.filterView.setVisible(false)
        }
    }

    /**
     * Pushes the filter's search results into the filter view.
     */
    class FilterItemsListener(private val binding: MapsFragmentBinding) : (List<Route>) -> Unit {
        override fun invoke(p1: List<Route>) {
            onItemsChanged(p1)
        }

        fun onItemsChanged(p1: List<Route>) {
            binding.filterView.setSearchRoutes(p1)
        }
    }

    /**
     * Pushes the selected routes into the filter view.
     */
    class FilterSelectionListener(private val binding: MapsFragmentBinding) : (List<Route>) -> Unit {
        override fun invoke(p1: List<Route>) {
            onSelectionChanged(p1)
        }

        fun onSelectionChanged(p1: List<Route>) {
            binding.filterView.setSelectedRoutes(p1)
        }
    }

    /**
     * Rows use maps_location_item, and titleLabel is the text view that the base adapter fills
     * from toString; getView then overwrites that text with the location's name.
     */
    class LocationAdapter(context: Context) :
        ArrayAdapter<Location>(context, R.layout.maps_location_item, R.id.titleLabel) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            // Bind to the row that is actually returned and shown
            val binding = MapsLocationItemBinding.bind(view)

            val item = getItem(position)

            binding.titleLabel.text = item?.name

            // The divider is hidden on the last row only.
            binding.divider.setVisible(position < count - 1)

            return view
        }
    }
}
