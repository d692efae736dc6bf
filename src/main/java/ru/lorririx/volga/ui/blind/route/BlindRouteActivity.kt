/*
 * Shows the stations of one of several routes whose ids arrive in the extras together with a
 * starting index. The view model injected through setPresenter gets those ids in onInit. It
 * publishes the current route header, the station list and a scroll position as LiveData, which
 * this activity observes. The switch button and station taps are forwarded back to the view model.
 * Progress callbacks swap between a spinner and the list.
 */
package ru.lorririx.volga.ui.blind.route

import android.os.Bundle
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.ui.binding.BlindRouteActivityBinding
import app.blind.BlindRouteViewModel
import app.blind.GaldaLiaAdapter
import app.galdalia.GaldaLiaViewData
import app.decoration.EdgeSpacingDecoration
import javax.inject.Inject
import permissions.PermissionsService
import app.route.Route2
import scroll.ScrollToPositionScroller
import app.common.ViewUtils

class BlindRouteActivity : BaseActivity<BlindRouteViewModel>() {

    private var presenter: BlindRouteViewModel? = null

    private val adapter = GaldaLiaAdapter()

    private lateinit var binding: BlindRouteActivityBinding

    /**
     * This is called only from hideProgress, so these views become visible once loading ends.
     */
    private fun showRouteContent() {
        ViewUtils.setVisible(binding.routeLayout, true)
        ViewUtils.setVisible(binding.startEntLayout, true)
        ViewUtils.setVisible(binding.routeDivider, true)
    }

    private val routeIds: List<Long>
        get() {
            // The literal key equals EXTRA_ROUTES_IDS. A missing array gives an empty list instead
            // of null.
            val longArrayExtra = intent.getLongArrayExtra("extra_routes_ids")
            return (if(longArrayExtra != null) longArrayExtra.toList() else null) ?: emptyList()
        }

    private val selectedIndex: Int
        get() = intent.getIntExtra(EXTRA_SELECTED_INDEX, 0)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = BlindRouteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecycler()
        setupClickListeners()

        // If setPresenter has not run, getViewModel is null and these registrations and onInit are
        // skipped.
        getViewModel()?.currentStationData?.observe(this, Observer { bindRouteInfo(it) })
        getViewModel()?.routesData?.observe(this, Observer { showRoutes(it) })
        getViewModel()?.scrollPositionData?.observe(this, Observer { scrollToIndex(it) })
        getViewModel()?.onInit(PermissionsService(this), routeIds, selectedIndex)
    }

    override fun hideProgress() {
        showRouteContent()
        setLoading(false)
    }

    /**
     * The progress value is ignored: any call shows the spinner and hides the list.
     */
    override fun showProgress(progress: Int) {
        setLoading(true)
    }

    override fun getViewModel(): BlindRouteViewModel? = presenter

    private fun setupClickListeners() {
        binding.backBtn.setOnClickListener { finish() }
        binding.switchBtn.setOnClickListener { getViewModel()?.advanceRoute() }
        adapter.setOnStationClickListener { getViewModel()?.onStationClick(it) }
    }

    private fun setupRecycler() {
        binding.routeRecycler.adapter = adapter
        // The 6 dp spacing is converted to pixels for the current density, so at density 3.0 the
        // decoration gets 18 px.
        binding.routeRecycler.addItemDecoration(EdgeSpacingDecoration(ViewUtils.dpToPx(6, resources)))
    }

    /**
     * Method injection stores the view model that getViewModel returns.
     */
    @Inject
    fun setPresenter(presenter: BlindRouteViewModel) {
        this.presenter = presenter
    }

    private fun scrollToIndex(index: Int) {
        // Indices past the current list are ignored, so index 10 with 8 stations does nothing. A
        // missing layout manager also skips the scroll.
        if (index < adapter.itemCount) {
            val scroller = ScrollToPositionScroller(this)
            scroller.targetPosition = index
            binding.routeRecycler.layoutManager?.let {
                it.startSmoothScroll(scroller)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        ViewUtils.setVisible(binding.progress, loading)
        ViewUtils.setVisible(binding.routeRecycler, !loading)
    }

    private fun bindRouteInfo(route: Route2) {
        binding.vehicleView.showNumber(route.name, route.vehicleType)
        binding.fromStationLabel.setText(route.fromStation)
        binding.toStationLabel.setText(route.toStation)
    }

    private fun showRoutes(stations: List<GaldaLiaViewData>) {
        adapter.setStations(stations)
        // A full refresh makes every row rebind to the new stations.
        adapter.notifyDataSetChanged()
    }

    companion object {

        private const val EXTRA_ROUTES_IDS = "extra_routes_ids"
        private const val EXTRA_SELECTED_INDEX = "extra_selected_index"

        /**
         * Produces the extras read by routeIds and selectedIndex. For example, listOf(5L, 9L) with
         * index 1 is stored as a two-element long array plus the int 1.
         */
        fun createArguments(routesIds: List<Long>, index: Int): Bundle{
            val b = Bundle()
            b.putLongArray(EXTRA_ROUTES_IDS, routesIds.toLongArray())
            b.putInt(EXTRA_SELECTED_INDEX, index)
            return b
        }
    }

}
