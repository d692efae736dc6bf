/*
 * Counts tickets with plus and minus buttons and shows the value in a label. Every change to
 * currentCount goes through its private setter, which updates the label, reports the count to the
 * callback, and enables or disables the buttons at the limits.
 */
package ru.lorririx.volga.ui.ride

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.RideTicketCounterBinding

class TicketCounterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: RideTicketCounterBinding

    /**
     * The initial 1 skips the setter, so the label, buttons and callback stay untouched until the
     * first assignment.
     */
    var currentCount = 1
        private set(value) {
            field = value
            binding.ticketCountLabel.text = value.toString()
            countChangedCallback?.invoke(value)
            updateButtons()
        }

    private var countChangedCallback: ((Int) -> Unit)? = null

    init {

        binding = RideTicketCounterBinding.inflate(LayoutInflater.from(context), this)

        // The count is kept between 1 and 5 tickets
        binding.plusTicketBtn.setOnClickListener { if (currentCount < 5) currentCount++ }
        binding.minusTicketBtn.setOnClickListener { if (currentCount > 1) currentCount-- }
    }

    private fun updateButtons() {
        binding.plusTicketBtn.isEnabled = currentCount < 5
        binding.minusTicketBtn.isEnabled = currentCount > 1
    }

    /**
     * The count is not clamped. For example, 7 shows 7 with plus disabled and minus enabled, and
     * each minus click then lowers it by one.
     */
    fun setInitialCount(count: Int, countChangedCallback: (Int) -> Unit) {
        currentCount = count
        this.countChangedCallback = countChangedCallback
    }

    companion object

}
