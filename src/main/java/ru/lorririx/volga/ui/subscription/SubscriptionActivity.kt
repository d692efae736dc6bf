/*
 * Edits the route subscription of one station, whose id and name arrive as extras built by
 * createArguments. Two recyclers share the view model. A horizontal strip shows the chosen routes,
 * and tapping one removes it. A vertical list shows all routes, and tapping one toggles it. The
 * reset and save buttons delegate to the view model as well. The view model's routesState,
 * selectedRoutesState and loadingState LiveData redraw the lists, the counter and the progress
 * view. setSubscriptionId runs last, after every observer is registered.
 */
package ru.lorririx.volga.ui.subscription

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.common.ViewUtils
import app.decoration.EdgeSpacingDecoration
import adapters.SelectedRoutesAdapter
import app.routes.RouteListAdapter
import app.routes.RouteSelectionViewModel
import app.ui.binding.SubscriptionActivityBinding
import app.route.Route2
import javax.inject.Inject
import ru.datapax.izhevsk.R

class SubscriptionActivity : BaseActivity<RouteSelectionViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: RouteSelectionViewModel? = null
    override fun getViewModel() = viewModel
    private lateinit var binding: SubscriptionActivityBinding
    private val selectedAdapter = SelectedRoutesAdapter()
    private val availableAdapter = RouteListAdapter()

    /**
     * Feeds routesState into the full route list, not the selected strip. notifyDataSetChanged
     * redraws every row on each emission.
     */
    private fun updateSelected(routes: List<Route2>) {
        availableAdapter.setRoutes(routes)
        availableAdapter.notifyDataSetChanged()
    }

    private fun updateCounter(selected: List<Route2>) {
        // The current count and the fixed text "5" fill the two format slots. For example, three
        // selected routes pass "3" and "5".
        binding.selectedLabel.text = getString(
            R.string.selected_separator,
            selected.size.toString(),
            "5",
        )

        // toList hands the adapter its own copy, so later changes to the emitted list do not reach
        // the adapter.
        selectedAdapter.setRoutes(selected.toList())
        selectedAdapter.notifyDataSetChanged()
    }

    /**
     * The unused View parameter lets these handlers be passed as method references to
     * setOnClickListener.
     */
    private fun onFirstButtonClick(view: View) {
        viewModel?.clearSelectedRoutes()
    }

    private fun onSecondButtonClick(view: View) {
        viewModel?.saveSubscription()
    }

    private fun setupClickListeners() {
        binding.resetBtn.setOnClickListener(::onFirstButtonClick)
        binding.saveBtn.setOnClickListener(::onSecondButtonClick)
    }

    private fun setupRecyclerViews() {
        val bindingSelectedRoutesRecycler = binding.selectedRoutesRecycler
        bindingSelectedRoutesRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The sizes are converted from dp to pixels for the current screen density. The strip gets
        // 16 dp and 8 dp, while the vertical list below gets 8 dp and 4 dp, in the same argument
        // order.
        val spacing = ViewUtils.dpToPx(8, resources)
        val edgeSpacing = ViewUtils.dpToPx(16, resources)
        bindingSelectedRoutesRecycler.addItemDecoration(EdgeSpacingDecoration(edgeSpacing, spacing))
        bindingSelectedRoutesRecycler.adapter = selectedAdapter
        selectedAdapter.setOnRouteClickListener { route -> viewModel?.removeRoute(route) }

        val bindingRoutesRecycler = binding.routesRecycler
        bindingRoutesRecycler.layoutManager = LinearLayoutManager(this)
        val smallSpacing = ViewUtils.dpToPx(4, resources)
        val bigSpacing = ViewUtils.dpToPx(8, resources)
        bindingRoutesRecycler.addItemDecoration(EdgeSpacingDecoration(bigSpacing, smallSpacing))
        bindingRoutesRecycler.adapter = availableAdapter
        availableAdapter.setOnRouteClickListener { route -> viewModel?.toggleRoute(route) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        setupClickListeners()
        setupRecyclerViews()

        viewModel?.routesState?.observe(this, ::updateSelected)
        viewModel?.selectedRoutesState?.observe(this) { updateCounter(it.toList()) }
        // While loading, the progress view shows and the content hides; afterwards the two swap,
        // so exactly one is visible.
        viewModel?.loadingState?.observe(this) { loading ->
            ViewUtils.setVisible(binding.emptyProgress, loading)
            ViewUtils.setVisible(binding.contentLayout, !loading)
        }

        binding.stationLabel.text = intent.getStringExtra(EXTRA_STATION_NAME)
        // A missing id extra defaults to 0.
        viewModel?.setSubscriptionId(intent.getLongExtra(EXTRA_STATION_ID, 0))
    }

    companion object {
        private const val EXTRA_STATION_ID = "extra_station_id"
        private const val EXTRA_STATION_NAME = "extra_station_name"


        /**
         * These keys must match the ones onCreate reads, or the label stays empty and the id falls
         * back to 0.
         */
        fun createArguments(stationId: Long, stationName: String): Bundle {
            val bundle = Bundle()
            bundle.putLong(EXTRA_STATION_ID, stationId)
            bundle.putString(EXTRA_STATION_NAME, stationName)
            return bundle
        }
    }
}
