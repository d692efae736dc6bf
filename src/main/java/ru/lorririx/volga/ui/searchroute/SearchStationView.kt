package ru.lorririx.volga.ui.searchroute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SearchStationViewBinding

/**
 * One end of the A to B search (search_route_activity's fromView and toView): a label ("from" or
 * "to"), the picked point's name, a tap area that opens the point search and a map button.
 */
class SearchStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SearchStationViewBinding.inflate(LayoutInflater.from(context), this)

    fun setLabel(label: CharSequence) {
        binding.locationLabel.text = label
    }

    /** The picked point's name; null or empty shows nothing picked yet. */
    fun setStation(name: CharSequence?) {
        binding.stationLabel.text = name
    }

    fun setOnStationClickListener(listener: () -> Unit) {
        binding.stationLayout.setOnClickListener { listener() }
    }

    fun setOnMapClickListener(listener: () -> Unit) {
        binding.mapBtn.setOnClickListener { listener() }
    }
}
