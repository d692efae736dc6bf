/*
 * Draws one route as a horizontal strip of segments: vehicle plates and transfer cells, with
 * spacing at the edges and a transfer icon drawn between items by a decoration. The recycler does
 * not take part in nested scrolling and never shows an overscroll effect. setSearchPath replaces
 * the item list of the single SegmentAdapter and redraws it all. The adapter chooses a view type
 * from each item's type: VEHICLE items become VehiclePlateView cells, and every other type becomes
 * a transfer cell.
 */
package ru.lorririx.volga.ui.maps.widget.path

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.common.setVisible
import app.ui.binding.VehiclePlateTransferBinding
import app.decoration.EdgeSpacingDecoration
import app.decoration.IconSeparatorDecoration
import recycler.TouchableRecyclerView
import ru.lorririx.volga.ui.widget.VehiclePlateView
import ru.datapax.izhevsk.R
import app.map2.SearchPlateViewData

class SinglePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TouchableRecyclerView(context, attrs, defStyle) {

    private val adapter = SegmentAdapter()

    init {
        isTouchable = true
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Adds 20dp of spacing at the edges, then the icon separator decoration with two further
        // dp sizes.
        addItemDecoration(EdgeSpacingDecoration(20.dpToPx(resources)))
        addItemDecoration(IconSeparatorDecoration(
            context,
            R.drawable.ic_route_transfer,
            8.dpToPx(resources),
            10.dpToPx(resources))
        )
        setAdapter(adapter)
    }

    fun setSearchPath(route: SearchPlateViewData.Route2) {
        adapter.items = route.routeItems
        // The whole list is swapped, so every cell is redrawn rather than diffed.
        adapter.notifyDataSetChanged()
    }

    class SegmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by setSearchPath, which must notify the adapter after assigning it.
         */
        var items: List<SearchPlateViewData.RouteItem> = emptyList()

        /**
         * Only VEHICLE maps to the plate view; ON_FOOT and any other type fall through to the
         * transfer cell.
         */
        override fun getItemViewType(position: Int): Int = if (items[position].type == SearchPlateViewData.RouteItemType.VEHICLE) {
            TYPE_VEHICLE
        } else {
            TYPE_TRANSFER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return if (viewType == TYPE_TRANSFER) {
                val binding = VehiclePlateTransferBinding.inflate(inflater, parent, false)
                // This inner return leaves onCreateViewHolder directly with the transfer holder.
                return TransferViewHolder(binding)
            } else {
                // The plate is built in code with WRAP_CONTENT in both directions, so in the
                // horizontal list each cell is only as wide as its plate.
                val view = VehiclePlateView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return VehicleViewHolder(view)
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class, not the item, decides how to bind. The two stay consistent
            // because the view type comes from the same item type.
            val item = items[position]
            if (holder is VehicleViewHolder) {
                (holder.itemView as? VehiclePlateView)?.bind(item.number, item.vehicleType, item.colorHex)
                // After bind, the number is written a second time straight to the plate's own
                // label.
                holder.view.binding.numberLabel.text = item.number
            } else if (holder is TransferViewHolder) {
                // The time label is hidden when the time is null or empty; for example, a time of
                // "" leaves only the icon.
                holder.binding.transferLabel.apply {
                    text = item.time
                    setVisible(!item.time.isNullOrEmpty())
                }
                // ON_FOOT items show ic_transfer, and any other non-vehicle type shows ic_wait.
                if (item.type == SearchPlateViewData.RouteItemType.ON_FOOT) {
                    holder.binding.transferIcon.setImageResource(R.drawable.ic_transfer)
                } else {
                    holder.binding.transferIcon.setImageResource(R.drawable.ic_wait)
                }
            }
        }

        private class VehicleViewHolder(
            val view: VehiclePlateView
        ) : RecyclerView.ViewHolder(view)

        private class TransferViewHolder(
            val binding: VehiclePlateTransferBinding
        ) : RecyclerView.ViewHolder(binding.root)

        companion object {

            /**
             * These ids only need to be distinct from each other within this adapter.
             */
            private const val TYPE_VEHICLE = 0
            private const val TYPE_TRANSFER = 1

        }

    }
}
