/*
 * Shows a vehicle number on a plate-shaped background whose tint follows a color code. The init
 * block inflates the binding into this LinearLayout and sets padding, background and orientation
 * once. After that, showNumber can be called any number of times to replace the text and re-tint
 * the background with the resource id that ColorMapper returns.
 */
package ru.lorririx.volga.ui.blind.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.ViewUtils
import app.ui.binding.BlindVehiclePlateViewBinding
import style.ColorMapper
import ru.datapax.izhevsk.R

class BlindVehiclePlateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: BlindVehiclePlateViewBinding
    private val colorMapper = ColorMapper()

    init {
        binding = BlindVehiclePlateViewBinding.inflate(LayoutInflater.from(context), this)
        setPadding(ViewUtils.dpToPx(12, resources), 0, ViewUtils.dpToPx(20, resources), 0)
        setBackgroundResource(R.drawable.bg_bus_plate_blind)
        orientation = HORIZONTAL
    }

    fun showNumber(number: String, color: Int) {
        binding.numberLabel.text = number
        backgroundTintList = ContextCompat.getColorStateList(context, colorMapper.getColorRes(color))
    }
}
