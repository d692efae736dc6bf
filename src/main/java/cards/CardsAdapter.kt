/*
 * RecyclerView adapter that binds each CardViewData in its public mutable list to a
 * MainCardItemBinding row and reports taps on a row to an optional listener.
 */
package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.balance2.CardViewData
import app.common.ViewUtils
import app.ui.binding.MainCardItemBinding

/**
 * Rows of CardsExpandedListView: icon, number, cash and pass amounts, blocked mark. The caller fills
 * [cards] and notifies.
 */
class CardsAdapter : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    /**
     * The adapter never copies this list, so getItemCount and binding always read its current
     * contents.
     */
    val cards = mutableListOf<CardViewData>()

    private var onItemClickListener: ((CardViewData) -> Unit)? = null

    fun setOnItemClickListener(listener: ((CardViewData) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(MainCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = cards[position]
        holder.bind(item)
        // The listener is read at click time rather than at bind time, so setting or clearing it
        // later also applies to rows already on screen; the captured item is the one bound at this
        // position.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    class CardViewHolder(private val binding: MainCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CardViewData) {
            binding.icon.setImageResource(item.iconRes)
            binding.numberLabel.text = item.number
            binding.cashValue.text = item.cashAmountSpan
            binding.passValue.text = item.passAmountSpan
            ViewUtils.setVisibleOrInvisible(binding.blockedIcon, item.isBlocked)
        }
    }
}
