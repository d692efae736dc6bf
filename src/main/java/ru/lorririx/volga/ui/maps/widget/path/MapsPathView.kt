/*
 * Shows a search between two stops as a vertical panel: a header with the origin and destination,
 * a compact list of routes, a list of stations, an optional button for more routes, and two price
 * rows. Both adapters are created once with the view and attached to their recyclers in init. The
 * listener properties pass their values on to those adapters. setData pushes each new
 * SearchPlateViewData into the labels and adapters, and can be called again to replace everything
 * shown.
 */
package ru.lorririx.volga.ui.maps.widget.path

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.formatPrice
import app.common.setVisible
import app.ui.binding.MapsPathViewBinding
import ui.route.PathAdapter
import ui.route.StationAdapter
import app.map2.SearchPlateViewData

class MapsPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = MapsPathViewBinding.inflate(LayoutInflater.from(context), this)
    private val pathAdapter = PathAdapter()
    private val stationAdapter = StationAdapter()
    /**
     * The setter stores the value and also hands it to pathAdapter, so reading the property
     * returns the last value set. The starting value is whatever the adapter held when it was
     * built.
     */
    var routeItemClickListener = pathAdapter.routeItemClickListener
        set(value) {
            field = value
            pathAdapter.routeItemClickListener = value
        }

    var stationClickListener =  stationAdapter.stationClickListener
        set(value) {
            field = value
            stationAdapter.stationClickListener = value
        }

    /**
     * Called by the morePathsBtn click handler set in init; while null, clicks on the button do
     * nothing.
     */
    var moreBtnClickListener: (() -> Unit)? = null

    fun scrollToTop() = binding.routeScrollView.scrollTo(0, 0)

    init {
        orientation = VERTICAL
        binding.pathsRecycler.layoutManager = LinearLayoutManager(context)
        pathAdapter.setCompact(true)
        binding.pathsRecycler.adapter = pathAdapter
        binding.routesRecycler.layoutManager = LinearLayoutManager(context)
        binding.routesRecycler.adapter = stationAdapter
        binding.morePathsBtn.setOnClickListener { moreBtnClickListener?.invoke() }
    }

    fun setData(searchData: SearchPlateViewData) = with(binding) {
        // The trailing dash joins this label to the destination label, so a from value of "A"
        // shows as "A —".
        fromStationLabel.text = "${searchData.from} —"
        toStationLabel.text = searchData.to

        stationAdapter.setStations2(searchData.stations)

        // Item animations run only when there are two or more routes; with zero or one route the
        // animator is removed.
        pathsRecycler.itemAnimator = if (searchData.routes.size > 1) DefaultItemAnimator() else null
        pathAdapter.setItems(searchData.routes)

        // The button is hidden when there is no label, but the null text is still assigned.
        morePathsBtn.setVisible(searchData.moreBtnLabel != null)
        morePathsBtn.text = searchData.moreBtnLabel

        // Each price row is shown only when its price is above zero; its value text is formatted
        // either way. For example, maxPrice 0 hides both the full tariff label and its value.
        fullTariffLabel.setVisible(searchData.maxPrice > 0)
        fullTariffValue.setVisible(searchData.maxPrice > 0)
        fullTariffValue.text = formatPrice(searchData.maxPrice)
        transferTariffLabel.setVisible(searchData.minPrice > 0)
        transferTariffValue.setVisible(searchData.minPrice > 0)
        transferTariffValue.text = formatPrice(searchData.minPrice)
    }
}
