/*
 * Draws vehicle markers along a vertical route line that is one row tall per entry in stationIds.
 * setVehicles matches the existing child views to the new vehicle list by id, using the vehicle
 * stored in each child's tag. It then moves, removes or adds markers, placing each one with a
 * translationY that getCoordinate derives from the vehicle's station index and its progress toward
 * the next stop. Offsets are computed only inside setVehicles, so a later change to stationIds
 * does not move the markers already shown until setVehicles is called again.
 */
package ru.lorririx.volga.ui.widget.stations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.dpToPx
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R

class RouteLineView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
  private val itemHeight = context.resources.getDimensionPixelSize(R.dimen.station_list_item_height)
  /**
   * Order defines the rows; a vehicle whose station is missing from this list gets index -1 and is
   * drawn at the top.
   */
  var stationIds: List<Long> = emptyList()

  var vehicleClickListener: ((Vehicle) -> Unit)? = null

  init {
    val padding = dpToPx(5, resources)
    setPadding(0, padding, 0, padding)
  }

  private fun addVehicleView(item: Vehicle) {
    val view = LayoutInflater.from(context).inflate(R.layout.route_line_bus, this, false)
    // The tag keeps the vehicle so setVehicles can recognise this view by id on the next update.
    view.tag = item
    view.translationY = getCoordinate(item)
    view.setOnClickListener { vehicleClickListener?.invoke(item) }
    addView(view)
  }

  private fun getCoordinate(item: Vehicle): Float {
    val station = item.station

    val index = if (station != null) {
      stationIds.indexOf(station.id)
    } else {
      -1
    }

    // An unknown station and index 0 both put the vehicle at the top. For example, index 2 plus
    // 0.5 with itemHeight 60 gives 90px (between the previous stop's row and the next stop's).
    return if (index > 0) {
      (index - 1 + item.percentToNextStation) * itemHeight.toFloat()
    } else {
      0f
    }
  }

  /**
   * The parent's height constraint is ignored, so 8 stations at 60px always give exactly 480px.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(
      widthMeasureSpec,
      MeasureSpec.makeMeasureSpec(itemHeight * stationIds.size, MeasureSpec.EXACTLY)
    )
  }

  fun setVehicles(list: List<Vehicle>) {
    val vehiclesMap = list.associateBy(Vehicle::id).toMutableMap()

    // Children are walked backwards so that removeViewAt does not shift indices still to be
    // visited; each matched id is taken out of the map, so only vehicles with no view remain for
    // addVehicleView.
    for (i in childCount - 1 downTo  0) {
      val view = getChildAt(i)

      // A child without a Vehicle tag yields a null id, finds no entry and is removed.
      val id = (view.tag as? Vehicle)?.id

      val updated = vehiclesMap[id]
      if (updated != null) {
        view.translationY = getCoordinate(updated)

        vehiclesMap.remove(updated.id)
      } else {
        removeViewAt(i)
      }
    }

    vehiclesMap.values.forEach(::addVehicleView)

    requestLayout()
  }
}
