/*
 * A RecyclerView adapter that shows one row per vehicle payment item and then one footer row with
 * a QR button. View type 0 marks item rows, and type 1 marks the footer at position items.size.
 * onCreateViewHolder picks the matching binding for each type, and onBindViewHolder fills it in.
 * Clicks go to listeners set by the host. setItems swaps the list without notifying, so the caller
 * has to trigger the refresh.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.ui.binding.BeaconPaymentItemBinding
import app.ui.binding.BeaconPaymentQrItemBinding
import beacons.VehiclePayment as RouteItem
import ru.datapax.izhevsk.R

class RouteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Distances under 10 show the near label. Larger ones are rounded to tens. For example,
         * 37.4 gives rint(3.74)=4, which shows 40. Math.rint rounds halves to even, so 25 gives
         * rint(2.5)=2, which shows 20.
         */
        private fun formatDistance(context: Context, distance: Double): String {
            return if (distance < 10) {
                context.getString(R.string.ibeacon_near_label)

            } else {
                // Round to the nearest ten
                val range = Math.rint(distance / 10).toInt() * 10

                context.getString(R.string.ibeacon_distance_label, range)
            }
        }
    }

    /**
     * Starts empty, so the count is 1 and only the footer shows.
     */
    private var items: List<RouteItem> = listOf()

    /**
     * While null, a row click does nothing, and the same holds for retryListener.
     */
    private var itemClickListener: ((RouteItem) -> Unit)? = null

    private var retryListener: (() -> Unit)? = null

    fun setOnItemClickListener(listener: ((RouteItem) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnRetryListener(listener: (() -> Unit)?) {
        retryListener = listener
    }

    /**
     * Does not notify the RecyclerView. BeaconPaymentText calls notifyDataSetChanged right after.
     */
    fun setItems(items: List<RouteItem>) {
        this.items = items
    }

    // One extra row for the QR footer
    override fun getItemCount() = items.size + 1

    /**
     * The footer takes the last position because getItemCount is size + 1. For example, with 3
     * items, positions 0 to 2 get type 0 and position 3 gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) {
            1

        } else {
            0
        }
    }

    private fun itemClicked(item: RouteItem, view: View) {
        itemClickListener?.invoke(item)
    }

    private fun retryClicked(view: View) {
        retryListener?.invoke()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // An ItemViewHolder is only bound at type-0 positions, which are below items.size,
                // so this index stays in range.
                val item = items[position]

                val binding = holder.binding

                binding.routeView.setRoute(item.routeNumber, item.transportType, item.routeColor)

                binding.distanceLabel.text = formatDistance(binding.root.context, item.distance)

                // The route name, the board labels and the divider are shown only when their text
                // is non-empty.
                ViewUtils.setVisible(binding.routeNameLabel, item.routeName.length > 0)
                binding.routeNameLabel.text = item.routeName

                ViewUtils.setVisible(binding.boardTitleLabel, item.boardValues.length > 0)
                ViewUtils.setVisible(binding.boardValuesLabel, item.boardValues.length > 0)

                ViewUtils.setVisible(binding.regNumberDivider, item.boardValues.length > 0)

                binding.boardValuesLabel.text = item.boardValues

                // GONE rather than INVISIBLE means a hidden icon takes no space in the row.
                binding.coordsIcon.visibility = if (item.hasCoords) View.VISIBLE else View.GONE

                binding.beaconIcon.visibility = if (item.hasBeacon) View.VISIBLE else View.GONE
                binding.regNumber.setData(item.regNumber)

                // Reassigned on every bind because holders are recycled across positions. The
                // lambda captures this position's item.
                binding.root.setOnClickListener { v: View -> itemClicked(item, v) }
            }
            is FooterViewHolder -> {
                val binding = holder.binding

                // The footer has no data and only forwards QR taps to retryListener.
                binding.qrButton.setOnClickListener { v: View -> retryClicked(v) }
            }
        }
    }

    /**
     * viewType 1 builds the footer, and any other value builds an item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 1) {
            return FooterViewHolder(BeaconPaymentQrItemBinding.inflate(inflater, parent, false))

        } else {
            return ItemViewHolder(BeaconPaymentItemBinding.inflate(inflater, parent, false))
        }
    }

    class ItemViewHolder(
            val binding: BeaconPaymentItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(
            val binding: BeaconPaymentQrItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
