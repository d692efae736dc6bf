/*
 * A generic RecyclerView adapter for one row layout. setItems replaces the list and redraws every
 * row. onBindViewHolder passes each row view with its item to the binder and wires the row's click
 * to whatever listener is set at that moment.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items, each inflated from one layout. The binder fills a row; by default a TextView
 * row shows the item's toString().
 */
open class ItemAdapter<T>(
    @LayoutRes private val layoutRes: Int,
    private val binder: (View, T) -> Unit = { view, item -> (view as? TextView)?.text = item.toString() }
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    private var items: List<T> = emptyList()
    private var onItemClick: ((T) -> Unit)? = null

    fun setItems(items: List<T>) {
        // The list is stored by reference; changing it outside without calling setItems again
        // leaves the shown rows stale.
        this.items = items
        notifyDataSetChanged()
    }

    // The listener is read at click time, so it can be set or replaced after rows are bound; null
    // makes clicks do nothing.
    fun setOnItemClick(listener: ((T) -> Unit)?) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        binder(holder.itemView, item)
        // The click captures the item bound now; a recycled holder gets a new listener on every
        // bind.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
