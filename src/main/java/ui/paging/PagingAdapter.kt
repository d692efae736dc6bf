/*
 * Base RecyclerView adapter that keeps a list of items and can show a progress footer row after
 * them. Subclasses create and bind the data rows, while the footer is created and skipped here.
 * The footer sits at position dataCount and exists only while footerVisible is set, so the item
 * count is the data count plus one at those times.
 */
package ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.datapax.izhevsk.R

private const val ITEM_TYPE_DATA = 0

/**
 * If a subclass returned this value as one of its own view types, its rows would get the progress
 * holder and would not be bound.
 */
private const val ITEM_TYPE_PROGRESS = 255

abstract class PagingAdapter<T, VH : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var footerVisible: Boolean = false

    protected val items = ArrayList<T>()

    /**
     * The JvmName renames avoid JVM signature clashes with the getDataCount() and getItems()
     * functions. Subclasses can override getDataCount to change what counts as data.
     */
    @get:JvmName("dataCountValue") val dataCount: Int
        get() = getDataCount()

    open fun getDataCount(): Int = items.size

    @JvmName("itemList") protected fun getItems(): ArrayList<T> = items

    /**
     * Positions past the data, such as the footer row, give null.
     */
    open fun getItem(position: Int): T? {
        return if (position < items.size) items[position] else null
    }

    val isFooterVisible: Boolean get() = footerVisible

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    fun setFooterVisible(visible: Boolean) {
        if (footerVisible != visible) {
            footerVisible = visible
            // When shown, itemCount already includes the footer, so itemCount - 1 is its position.
            // When hidden, itemCount equals the old footer position.
            if (footerVisible) {
                notifyItemInserted(itemCount - 1)
            } else {
                notifyItemRemoved(itemCount)
            }
        }
    }

    override fun getItemCount(): Int = dataCount + if (footerVisible) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            dataCount -> ITEM_TYPE_PROGRESS
            else -> ITEM_TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind. The cast to VH assumes every other holder came from
        // onCreateItem.
        if (holder.itemViewType != ITEM_TYPE_PROGRESS) {
            onBindItem(holder as VH, position)
        }
    }

    protected abstract fun onBindItem(holder: VH, i: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_PROGRESS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.progress_item,
                    parent, false)
                ProgressViewHolder(v)
            }
            else -> onCreateItem(parent, viewType)
        }
    }

    protected abstract fun onCreateItem(parent: ViewGroup, viewType: Int): VH

    private class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
