/*
 * Shows a searchable list of routes under a row of vehicle-type chips, all driven by the injected
 * view model held in presenter. onCreate inflates the binding, sets up the lists and listeners,
 * then subscribes to segmentsLive and routesLive before calling onStart. Because of that order,
 * the first values arrive at adapters that are already attached. Chip taps, route taps and search
 * edits go back to the view model, and its updates redraw each adapter in full. Progress callbacks
 * from the base class swap the routes list for a spinner.
 */
package ru.lorririx.volga.ui.blind.routeslist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.renvidor.RenviDorViewModel
import app.renvidor.RouteListAdapter
import app.renvidor.VehicleTypeAdapter
import app.common.KeyboardUtils
import app.common.ViewUtils
import app.common.ViewUtils.setVisible
import app.ui.binding.RenviDorListActivityBinding
import app.decoration.EdgeSpacingDecoration
import app.route.Route2
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import javax.inject.Inject

class RenviDorListActivity : BaseActivity<RenviDorViewModel>() {

    @set:Inject
    var presenter: RenviDorViewModel? = null

    private lateinit var binding: RenviDorListActivityBinding
    private val vehicleTypeAdapter = VehicleTypeAdapter()
    private val routesAdapter = RouteListAdapter()

    override fun getViewModel(): RenviDorViewModel? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before setupRecyclers and setupListeners run, because both read
        // this lateinit property and would throw if it were unset.
        binding = RenviDorListActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupRecyclers()
        setupListeners()

        val model = getViewModel()
        // The emitted value is destructured, so it must provide component1 and component2: the
        // list of vehicle types and the selected one.
        model?.segmentsLive?.observe(this, Observer { value ->
            val (vehicles, selectedItem) = value
            pushVehicleTypes(vehicles, selectedItem)
        })

        model?.routesLive?.observe(this, Observer {
            pushRoutes(it)
        })
        // Called only after both observers are registered, so values the view model posts while
        // starting reach this screen.
        model?.onStart()
    }

    private fun setupListeners() {
        vehicleTypeAdapter.setOnItemClickListener {
            presenter?.selectSegment(it)
        }

        routesAdapter.onRouteClickListener = {
            presenter?.onRouteSelected(it)
        }

        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }

        binding.searchText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit; surrounding spaces are trimmed before sending, so "  12 "
                // is searched as "12".
                presenter?.search(s?.trim().toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.searchBtn.setOnClickListener {
            onSearchIconClicked(it)
        }
    }

    private fun setupRecyclers() {
        // A row-direction Flexbox manager lays the chips left to right and wraps them onto new
        // lines when the row is full.
        val manager = FlexboxLayoutManager(this, FlexDirection.ROW)
        binding.vehicleTypeRecycler.layoutManager = manager
        binding.vehicleTypeRecycler.adapter = vehicleTypeAdapter

        binding.routesRecycler.adapter = routesAdapter

        val smallDp = 6
        val largeDp = 12
        val smallSpace = ViewUtils.dpToPx(smallDp, resources)
        val largeSpace = ViewUtils.dpToPx(largeDp, resources)
        // Only the routes list gets edge spacing; the 12 dp and 6 dp values pass through
        // ViewUtils.dpToPx with the current resources first.
        val decoration = EdgeSpacingDecoration(largeSpace, smallSpace)

        binding.routesRecycler.addItemDecoration(decoration)
    }

    private fun pushVehicleTypes(vehicleTypes: List<Int>, selectedVehicleType: Int) {
        // Items and selection change together, so the whole chip row is redrawn rather than single
        // positions.
        vehicleTypeAdapter.setItems(vehicleTypes)
        vehicleTypeAdapter.setSelectedValue(selectedVehicleType)
        vehicleTypeAdapter.notifyDataSetChanged()
    }

    private fun pushRoutes(routes: List<Route2>) {
        val empty = routes.isEmpty()
        // The empty view is tied to the list size alone; the routes list's own visibility is left
        // to showLoading.
        setVisible(binding.emptyView, empty)
        routesAdapter.routes = routes
        routesAdapter.notifyDataSetChanged()
    }

    override fun showProgress(progressId: Int) {
        // The progressId is ignored, so every progress request shows the same spinner.
        showLoading(true)
    }

    override fun hideProgress() {
        // The chip row is made visible here and is never hidden by showProgress, so once shown it
        // stays.
        setVisible(binding.vehicleTypeRecycler, true)
        showLoading(false)
    }

    private fun showLoading(loading: Boolean) {
        // The spinner and the routes list are always set to opposite states.
        setVisible(binding.progress, loading)
        setVisible(binding.routesRecycler, !loading)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onSearchIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.searchText.requestFocus()
        // The cursor goes to the end of the existing text, so typing adds to the query instead of
        // replacing it.
        binding.searchText.setSelection(binding.searchText.text.length)
        KeyboardUtils.showKeyboard(binding.searchText)
    }
}
