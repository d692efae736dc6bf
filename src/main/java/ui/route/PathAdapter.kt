/*
 * Fills PathItemView rows from SearchPlateViewData.Route2 items, and setItems replaces the list
 * and redraws every row. Binding fills the time and duration labels and hands the route to the
 * row's path view. It also sets the row's fading, background and enabled state from the item's
 * dim, selected and clickable flags. Taps come back as the row's position through one listener
 * field, reachable both as routeItemClickListener and through the get/set methods.
 */
package ui.route

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisible
import app.map2.SearchPlateViewData
import ru.datapax.izhevsk.R

class PathAdapter : RecyclerView.Adapter<PathAdapter.PathViewHolder>() {

    private var items: List<SearchPlateViewData.Route2> = emptyList()

    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
        val item = items[position]

        bindInfo(holder.view, item)

        holder.view.binding.pathView.setSearchPath(item)

        holder.view.binding.pathView.alpha = if (item.dim) .3f else 1.0f

        // Selected rows get the black_5 background and the rest get mainWhite. Both branches set a
        // colour, so a recycled row never keeps the highlight of the item it showed before.
        val colorResId = if (item.selected) {
            R.color.black_5
        } else {
            R.color.mainWhite
        }
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, colorResId))

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
        // PathItemView calls performClick from its touch handling only while it is enabled, so
        // clickable = false turns off taps on this row.
        holder.itemView.isEnabled = item.clickable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
        return PathViewHolder(PathItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    /** The same listener under the name MapsPathView uses. */
    var routeItemClickListener: ((Int) -> Unit)?
        get() = onItemClickListener
        set(value) { onItemClickListener = value }

    /**
     * Called by MapsPathView. PathItemView and its layout have one form only, so every row is
     * already drawn compact and there is nothing to switch.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setCompact(compact: Boolean) = Unit

    fun getOnItemClickListener(): ((Int) -> Unit)? {
        return onItemClickListener
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setItems(items: List<SearchPlateViewData.Route2>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].pathId.hashCode().toLong()
    }

    private fun bindInfo(view: PathItemView, item: SearchPlateViewData.Route2) {
        view.binding.timeLabel.text = item.timeInterval
        // The duration is wrapped in parentheses, so "12 min" shows as "(12 min)". The next line
        // hides the label when the duration is empty, and the info layout stays visible while
        // either string is non-empty.
        view.binding.durationLabel.text = "(" + item.duration + ")"
        view.binding.durationLabel.setVisible(item.duration.isNotEmpty())
        view.binding.capacityLabel.setVisible(false)
        view.binding.infoLayout.setVisible(item.duration.isNotEmpty() || item.timeInterval.isNotEmpty())
    }

    class PathViewHolder(val view: PathItemView) : RecyclerView.ViewHolder(view)
}
