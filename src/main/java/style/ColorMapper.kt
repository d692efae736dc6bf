package style

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.datapax.izhevsk.R

/**
 * Icon, colour and name for a vehicle type id (2 bus, 3 trolleybus, 4 tram, 5 ship, 30 electric
 * bus; any other id is shown as a bus, as IconProvider does).
 */
class ColorMapper {

    @DrawableRes
    fun getIconRes(type: Int): Int = when (type) {
        3 -> R.drawable.mark_trolley
        4 -> R.drawable.mark_tram
        5 -> R.drawable.mark_ship
        30 -> R.drawable.mark_electric_bus
        else -> R.drawable.mark_bus
    }

    @ColorRes
    fun getColorRes(type: Int): Int = when (type) {
        3 -> R.color.vehicle_trolley
        4 -> R.color.vehicle_tram
        5 -> R.color.vehicle_ship
        30 -> R.color.vehicle_electric_bus
        else -> R.color.vehicle_bus
    }

    @StringRes
    fun toVehicleTypeNameRes(type: Int): Int = when (type) {
        3 -> R.string.vehicle_type_trolley
        4 -> R.string.vehicle_type_tram
        5 -> R.string.vehicle_type_ship
        30 -> R.string.vehicle_type_electric_bus
        else -> R.string.vehicle_type_bus
    }

    /** The label of a vehicle type tab (callers have no Context). */
    fun map(type: Int): String = when (type) {
        3 -> "Троллейбусы"
        4 -> "Трамваи"
        5 -> "Теплоходы"
        30 -> "Электробусы"
        else -> "Автобусы"
    }

    @DrawableRes
    fun iconRes(type: Int): Int = getIconRes(type)

    @ColorRes
    fun color(type: Int): Int = getColorRes(type)
}
