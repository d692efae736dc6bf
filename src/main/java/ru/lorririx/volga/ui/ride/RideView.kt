/*
 * Draws a route with optional start and end stations. In the payment error state it also shows
 * buttons for choosing a missing station. The owner sets two nullable callbacks, which receive
 * clicks on the start button and on the end station layout.
 */
package ru.lorririx.volga.ui.ride

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.setInvisible
import app.common.setVisible
import ui.ride.RideViewData
import app.ui.binding.RideViewBinding

class RideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RideViewBinding

    var startBtnListener: (() -> Unit)? = null
    var endBtnListener: (() -> Unit)? = null

    init {
        binding = RideViewBinding.inflate(LayoutInflater.from(context), this)
        // The listeners read the callback properties at click time, so the owner can set or
        // replace them after construction.
        binding.startStationBtn.setOnClickListener { startBtnListener?.invoke() }
        binding.endStationLayout.setOnClickListener { endBtnListener?.invoke() }
    }

    /**
     * In the error branch both icons and the line always show, and a button appears only for a
     * missing station. For example, a start station with a null end shows only endStationBtn.
     * Without an error, both buttons are hidden, and the start icon and line follow hasStart.
     */
    fun setData(ride: RideViewData) {
        binding.routeLabel.text = ride.routeNameSpan
        val hasStart = ride.startStation != null
        val hasEnd = ride.endStation != null
        binding.fromStationLabel.setVisible(hasStart)
        binding.fromStationLabel.text = ride.startStation?.name
        binding.yourAreHereLabel.setInvisible(hasStart)
        binding.endStationLabel.setInvisible(hasEnd)
        binding.endStationLabel.text = ride.endStation?.name
        if (ride.isPaymentError) {
            binding.startStationIcon.setVisible(true)
            binding.endStationIcon.setVisible(true)
            binding.line.setVisible(true)
            binding.startStationBtn.setVisible(!hasStart)
            binding.endStationBtn.setVisible(!hasEnd)
        } else {
            binding.startStationIcon.setVisible(hasStart)
            binding.endStationIcon.setInvisible(hasEnd)
            binding.line.setVisible(hasStart)
            binding.startStationBtn.setVisible(false)
            binding.endStationBtn.setVisible(false)
        }
    }

}
