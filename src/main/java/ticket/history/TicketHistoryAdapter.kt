/*
 * Shows ticket history rows in a paged list. Each row is bound from a TicketViewData item taken
 * from the PagingAdapter's items list. The adapter stores one optional click callback and passes
 * it to the holder on every bind. Inside a row, only the receipt button forwards the click,
 * handing the callback the row's ticket.
 */
package ticket.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.common.formatDateTimeSpan
import app.ticket.TicketViewData
import app.ui.binding.HistoryItemBinding
import ui.paging.PagingAdapter

class TicketHistoryAdapter : PagingAdapter<TicketViewData, TicketHistoryAdapter.TicketViewHolder>() {
    /**
     * Stays null until a listener is set. Rows that are already bound keep the callback they were
     * given until they are bound again.
     */
    private var onTicketClick: ((TicketViewData) -> Unit)? = null

    fun setOnTicketClickListener(onTicketClick: ((TicketViewData) -> Unit)?) {
        this.onTicketClick = onTicketClick
    }

    override fun onBindItem(holder: TicketViewHolder, position: Int) {
        holder.bindTicket(items[position], onTicketClick)
    }

    override fun onCreateItem(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = HistoryItemBinding.inflate(inflater, parent, false)
        return TicketViewHolder(binding)
    }

    class TicketViewHolder(private val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTicket(ticket: TicketViewData, onTicketClick: ((TicketViewData) -> Unit)?) {

            binding.dateLabel.text = ticket.time.formatDateTimeSpan(itemView.context)
            binding.priceLabel.text = ticket.priceSpan
            binding.routeLabel.text = ticket.routeNameSpan
            binding.fromToView.setStations(ticket.startStation, ticket.endStation)
            // The receipt button is only shown when the ticket has a receipt link
            ViewUtils.setVisible(binding.receiptBtn, ticket.receiptUrl.orEmpty().isNotEmpty())
            // The listener is attached even when the button is hidden, so each bind replaces the
            // lambda left by the previous ticket shown in this recycled holder.
            binding.receiptBtn.setOnClickListener { dispatchClick(onTicketClick, ticket, it) }
        }

        private fun dispatchClick(onTicketClick: ((TicketViewData) -> Unit)?, ticket: TicketViewData, view: View?) {
            // When no callback is set, the click does nothing.
            onTicketClick?.invoke(ticket)
        }
    }
}
