/*
 * Shows one station's name, address, the routes that serve it and a subscription button, and
 * passes taps on to callbacks set by the caller. setData stores the StationData and fills the
 * inflated views, and a RouteListAdapter shows the routes in a RecyclerView. The button handlers
 * read the stored data, so the schedule and subscription callbacks stay silent until setData has
 * run at least once. A tap on a route row hands that Route2 straight to onSelectVehicleListener.
 */
package ru.lorririx.volga.ui.maps.widget.station

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.setVisible
import app.ui.binding.MapsStationBinding
import app.map2.StationData
import app.route.Route2
import app.routes2.RouteListAdapter
import ru.datapax.izhevsk.R

class MapsStationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = MapsStationBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = RouteListAdapter()

    /**
     * Each callback is optional; while it is null, its event is dropped.
     */
    var onSelectVehicleListener: ((Route2) -> Unit)? = null
    var onScheduleBtnListener: ((StationData) -> Unit)? = null
    var onSubscriptionClickListener: ((StationData) -> Unit)? = null

    /**
     * Holds the last value given to setData and is null before the first call, which is why both
     * click handlers return early.
     */
    private var stationData: StationData? = null

    init {
        orientation = VERTICAL

        // This must come before the adapter is attached, because RecyclerView.Adapter throws if
        // stable ids are changed once it has observers.
        adapter.setHasStableIds(true)

        binding.vehiclesRecycler.layoutManager = LinearLayoutManager(context)
        binding.vehiclesRecycler.adapter = adapter
        // The lambda reads onSelectVehicleListener at click time, so a listener set after
        // construction still gets the taps.
        adapter.onRouteClick = { notifySelectVehicle(it) }

        binding.scheduleButton.setOnClickListener(::onScheduleClick)
        binding.subscriptionButton.setOnClickListener(::onSubscriptionClick)
    }

    private fun loadIcon(@DrawableRes id: Int): Drawable? {
        return AppCompatResources.getDrawable(context, id)
    }

    /**
     * SUBSCRIBED shows the button activated with the OK icon, EMPTY shows it not activated with
     * the add icon, and NONE hides it; the icon goes in the start/left compound slot.
     */
    private fun setSubscriptionBtn(data: StationData.SubscriptionState) {
        binding.run {
            when (data) {
                StationData.SubscriptionState.SUBSCRIBED -> {
                    subscriptionButton.setVisible(true)
                    subscriptionButton.setActivated(true)
                    val icon = loadIcon(R.drawable.ic_ok_small)
                    subscriptionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
                StationData.SubscriptionState.EMPTY -> {
                    subscriptionButton.setVisible(true)
                    subscriptionButton.setActivated(false)
                    val icon = loadIcon(R.drawable.ic_add_small)
                    subscriptionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
                StationData.SubscriptionState.NONE -> {
                    subscriptionButton.setVisible(false)
                }
                else -> {
                }
            }
        }
    }

    fun setData(stationData: StationData) {
        this.stationData = stationData

        binding.run {
            titleLabel.text = stationData.station.name

            // An empty address hides the label, but its text is still assigned.
            addressLabel.setVisible(stationData.station.address.isNotEmpty())
            addressLabel.text = stationData.station.address

            // The progress bar is hidden as soon as any station data arrives.
            progressBar.setVisible(false)

            adapter.routes = stationData.routes
            // The whole routes list is replaced, so a full refresh is used here rather than
            // item-level notifications.
            adapter.notifyDataSetChanged()

            setSubscriptionBtn(stationData.subscriptionState)
        }
    }

    private fun notifySelectVehicle(route: Route2) {
        onSelectVehicleListener?.invoke(route)
    }

    private fun onScheduleClick(view: View) {
        val d = stationData ?: return
        onScheduleBtnListener?.invoke(d)
    }

    private fun onSubscriptionClick(view: View) {
        val d = stationData ?: return
        onSubscriptionClickListener?.invoke(d)
    }

}
