/*
 * Shows a route's title and, below it, a label built from the route's last station, inside a
 * vertical LinearLayout. Styling is read once from XML attributes when the view is built. Content
 * comes from setData, which can be called again for each route and sets the label's visibility
 * every time.
 */
package ru.lorririx.volga.ui.maps.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.datapax.izhevsk.R.styleable as AttrIds
import app.common.TextFormatter
import app.route.Route2 as Route
import app.ui.binding.MapRouteTitleViewBinding
import ru.datapax.izhevsk.R

/**
 * Заголовок маршрута
 */
class MapRouteTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, and declared before the init block, so the child views
     * exist when applyAttributes styles them.
     */
    private val binding = MapRouteTitleViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // When the view comes from XML, the inflater assigns its own layout params after
        // construction, so this value mainly applies to views created in code.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Индексы атрибутов из AttrIds.MapRouteTitleView
        val arr = context.obtainStyledAttributes(attrs, AttrIds.MapRouteTitleView, 0, 0)
        // Index 0 of the styleable array is the text color shared by both labels. Without it, the
        // textPrimary color is used.
        var c = arr.getColor(
            0,
            ContextCompat.getColor(context, R.color.textPrimary)
        )
        binding.routeTitle.setTextColor(c)
        binding.lastStationLabel.setTextColor(c)

        // Indices 3 and 1 are pixel text sizes for the title and the label. A value of 0 means
        // unset, so the layout's own size stays. Index 2 then sets the label's top margin,
        // defaulting to 0, which replaces any margin given in the layout.
        val routeTitleTextSize = arr.getDimensionPixelSize(3, 0)
        val lastStationTextSize =
            arr.getDimensionPixelSize(1, 0)
        if (routeTitleTextSize > 0) binding.routeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, routeTitleTextSize.toFloat())
        if (lastStationTextSize > 0) binding.lastStationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastStationTextSize.toFloat())

        (binding.lastStationLabel.layoutParams as? MarginLayoutParams)?.let { lp ->
            lp.topMargin = arr.getDimension(2, 0f).toInt()
        }

        // Recycled only after every read; the array must not be touched after this call.
        arr.recycle()
    }

    @SuppressLint("SetTextI18n")
    fun setData(route: Route) {
        // The title joins the route name and startEndTitle through the tire_separator format
        // string.
        binding.routeTitle.text = context.getString(R.string.tire_separator,
            route.name,
            route.startEndTitle,
        )
        val lastStationLabelPattern = context.getString(R.string.route_title_view_last_station_label)
        // The label uses the last station's name. It is hidden when the route has no stations or
        // that name is empty.
        route.stations.lastOrNull()
            ?.name
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                binding.lastStationLabel.isVisible = true
                binding.lastStationLabel.text = TextFormatter.format(lastStationLabelPattern, it)
            }
            ?: run {
                binding.lastStationLabel.isVisible = false
            }
    }
}
