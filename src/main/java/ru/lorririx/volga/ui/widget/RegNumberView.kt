package ru.lorririx.volga.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.setVisible
import app.ui.binding.RegNumberViewBinding

/**
 * A vehicle registration plate. A Russian plate ("А101АА18", "АА12318") is split into the number
 * and the region code; anything else is shown whole, without a region.
 */
class RegNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RegNumberViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(regNumber: String?) {
        val match = PLATE.matchEntire(regNumber?.trim() ?: "")
        binding.regNumberLabel.text = match?.groupValues?.get(1) ?: regNumber
        binding.regionLabel.text = match?.groupValues?.get(2) ?: ""
        binding.regionLabel.setVisible(match != null)
    }

    private companion object {
        val PLATE = Regex("([А-ЯA-Z]\\d{3}[А-ЯA-Z]{2}|[А-ЯA-Z]{2}\\d{3})(\\d{2,3})", RegexOption.IGNORE_CASE)
    }
}
