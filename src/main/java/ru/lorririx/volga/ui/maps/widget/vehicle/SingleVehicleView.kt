/*
 * A vehicle card that shows the plate, registration number, arrival times and an accessibility
 * icon, all filled by bind through private helpers. showArrivals is only read during bind, so it
 * has to be set before bind is called.
 */
package ru.lorririx.volga.ui.maps.widget.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.setVisible
import app.ui.binding.SingleVehicleViewBinding
import items.Arrival2

class SingleVehicleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                        defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding = SingleVehicleViewBinding.inflate(LayoutInflater.from(context), this, true)

    var showArrivals: Boolean = true

    private fun updateSupportImage(disabledSupport: Boolean, arrival: Arrival2?) {
        binding.run {
            // The icon shows if either the argument or the arrival reports support; a null arrival
            // counts as no support.
            disabledSupportIcon.setVisible(disabledSupport || arrival?.disabledSupport == true)
        }
    }

    private fun setArrivals(arrival: Arrival2?) {
        binding.run {
            // Each label is visible only when showArrivals is true and its text is neither null
            // nor empty, but the text is assigned in every case.
            arrivalFirstLabel.setVisible(showArrivals && !arrival?.firstArrival.isNullOrEmpty())
            arrivalOthersLabel.setVisible(showArrivals && !arrival?.otherArrivals.isNullOrEmpty())
            arrivalFirstLabel.text = arrival?.firstArrival
            arrivalOthersLabel.text = arrival?.otherArrivals
        }
    }

    fun bind(name: String, type: Int, regNumber: String, plate: String?, disabledSupport: Boolean, isAirport: Boolean, arrival: Arrival2?) {
        binding.run {
            vehiclePlateView.setVehicle(name, type, plate)
            regNumberView.setData(regNumber)
            setArrivals(arrival)
            updateSupportImage(disabledSupport, arrival)
            capacityLabel.text = "полный"
            capacityLabel.setVisible(false)
            // The subscription icon's visibility follows isAirport just as it is passed in.
            subscriptionIcon.setVisible(isAirport)
        }
    }
}
