/*
 * Adapter for the grid of top-up presets; the screen sets the list, the selected index and a click
 * callback, and each preset is bound as its formatted price.
 */
package cash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatPrice
import app.ui.binding.ReplenishCashItemBinding
import ru.lorririx.volga.model.Replenishment

/**
 * The grid of top-up presets; the selected one is drawn activated. Setters do not notify: the
 * screen calls notifyDataSetChanged after each.
 */
class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    private var items: List<Replenishment> = emptyList()
    /**
     * -1 means nothing is selected, because no bind position equals it and so no row is activated;
     * BasePresenter's markPreset yields -1 when no preset matches the amount.
     */
    private var selectedPosition = -1
    private var onItemClick: ((Replenishment) -> Unit)? = null

    fun setItems(items: List<Replenishment>) {
        this.items = items
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnItemClick(listener: (Replenishment) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder =
        PresetViewHolder(ReplenishCashItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val item = items[position]
        holder.binding.priceLabel.text = formatPrice(item.price)
        // This is set on every bind, true or false, because a recycled holder keeps the activated
        // state of the row it showed last.
        holder.binding.root.isActivated = position == selectedPosition
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    class PresetViewHolder(val binding: ReplenishCashItemBinding) : RecyclerView.ViewHolder(binding.root)
}
