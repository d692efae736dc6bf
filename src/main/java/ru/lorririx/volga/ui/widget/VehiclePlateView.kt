package ru.lorririx.volga.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.VehiclePlateBinding
import style.ColorMapper

/**
 * A route plate: the vehicle type icon and the route number, tinted with the route colour (or,
 * without one, the colour of the vehicle type).
 */
class VehiclePlateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val colorMapper = ColorMapper()

    val binding: VehiclePlateBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = VehiclePlateBinding.inflateInto(LayoutInflater.from(context), this)
    }

    fun bind(number: String?, type: Int, colorHex: String?) {
        binding.numberLabel.text = number
        binding.vehicleIcon.setImageResource(colorMapper.getIconRes(type))
        val color = colorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, colorMapper.getColorRes(type))
        backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setVehicle(name: String?, type: Int, plate: String?) = bind(name, type, plate)

    fun setRoute(number: String?, type: Int, color: String?) = bind(number, type, color)

    /** A route group's plate: its name and vehicle type; the group's route ids change nothing here. */
    fun bindVehicle(name: String?, type: Int, @Suppress("UNUSED_PARAMETER") ids: List<Long>) = bind(name, type, null)
}
