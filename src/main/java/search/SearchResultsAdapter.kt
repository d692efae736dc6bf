/*
 * Shows search results in a RecyclerView and supplies section headers to a sticky header
 * decoration. Each row shows a name and an optional address, picks an icon by item type, and
 * passes clicks to an optional listener. The header methods group consecutive items by their
 * description.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import style.ColorMapper
import app.common.setVisible
import app.decoration.StickyHeaderDecoration
import app.model.BlindSchedule
import app.model.NamedItem
import app.model.Station2
import app.ui.binding.SearchStationItemBinding
import ru.datapax.izhevsk.R

class SearchResultsAdapter : RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>(), StickyHeaderDecoration.HeaderProvider {

    class ViewHolder(val binding: SearchStationItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val iconMapper = ColorMapper()

    var items: List<NamedItem> = emptyList()
        set(value) {
            field = value
            /**
             * Assigning a new list rebinds every row, with no diffing.
             */
            notifyDataSetChanged()
        }
    var itemClickListener: ((NamedItem) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(SearchStationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        with(holder.binding) {
            nameLabel.text = item.name
            addressLabel.text = item.label
            // An empty label hides the address line.
            addressLabel.setVisible(item.label.isNotEmpty())
            // Station2 gets one of two drawables chosen by accessibility. BlindSchedule gets its
            // vehicle-type icon, tinted with that type's color.
            when (item) {
                is Station2 -> icon.setImageResource(
                    if (item.isAccessible) R.drawable.ic_search_staion
                    else R.drawable.ic_search_address
                )
                is BlindSchedule -> {
                    icon.setImageResource(iconMapper.iconRes(item.vehicleType))
                    icon.setColorFilter(ContextCompat.getColor(context, iconMapper.color(item.vehicleType)))
                }
            }
            // The listener is set again on each bind, so it captures the item now at this
            // position.
            root.setOnClickListener { handleItemClick(item, it) }
        }
    }

    private fun handleItemClick(item: NamedItem, view: View) {
        itemClickListener?.invoke(item)
    }

    /**
     * An item with a null description gives empty header text, and hasHeader is false for it.
     */
    override fun getHeaderText(position: Int) = items[position].description ?: ""

    override fun hasHeader(position: Int) = items[position].description != null

    /**
     * A section starts where the description differs from the previous item's. Position 0 is
     * compared with null, so it starts a section only when its own description is non-null. For
     * descriptions [A, A, B], sections start at 0 and 2.
     */
    override fun isSectionStart(position: Int) =
        items[position].description != items.getOrNull(position - 1)?.description
}
