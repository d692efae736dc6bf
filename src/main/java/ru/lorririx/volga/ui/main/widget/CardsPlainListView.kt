/*
 * Shows cards as a horizontal strip ending in an add-card tile, and falls back to a standalone
 * add-card layout when there are no cards. setCards switches between the two and hands the list to
 * the nested adapter. That adapter binds one holder layout for both the cards and the trailing add
 * tile. Listener properties are stored here and copied into the adapter, so one assignment reaches
 * every bound item.
 */
package ru.lorririx.volga.ui.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.balance2.CardViewData
import app.ui.binding.CardsPlaneListItemBinding
import app.ui.binding.CardsPlaneListViewBinding
import cards.CardsListView
import app.common.ViewUtils
import ru.datapax.izhevsk.R

class CardsPlainListView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), CardsListView {

    private val binding: CardsPlaneListViewBinding
    private val adapter = CardsAdapter()

    override var onAddCardListener: (() -> Unit)? = null
        set(value) {
            // The standalone add-card layout also reads this field when tapped, so it serves both
            // add entry points.
            field = value; adapter.setAddCardListener(value)
        }

    override var onItemClickListener: ((CardViewData) -> Unit)? = null
        set(value) {
            field = value; adapter.setItemClickListener(value)
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = CardsPlaneListViewBinding.inflate(inflater, this, true)
        binding.cardsRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.cardsRecycler.adapter = adapter
        binding.addCardLayout.containerLayout.setOnClickListener { onAddCardListener?.invoke() }
    }

    override fun setCards(cards: List<CardViewData>) {
        val views = binding
        ViewUtils.setVisible(views.addCardLayout.containerLayout, cards.isEmpty())
        ViewUtils.setVisible(views.cardsRecycler, cards.isNotEmpty())
        // On an empty list the adapter keeps its previous cards, but the recycler holding them is
        // hidden.
        if (cards.isNotEmpty()) {
            // Replaces the whole list and rebinds all items, including the trailing add tile.
            adapter.cards = cards
            adapter.notifyDataSetChanged()
        }
    }

    class CardsAdapter : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

        class CardViewHolder(private val binding: CardsPlaneListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The default arguments describe the add tile: an empty label and a hidden blocked
             * icon. These defaults also clear values left behind by a recycled card holder.
             */
            fun bind(iconRes: Int, number: String = "", blocked: Boolean = false) {
                val views = binding
                views.cardIcon.setImageResource(iconRes)
                ViewUtils.setVisibleOrInvisible(views.blockedIcon, blocked)
                views.numberLabel.text = number
            }
        }
        var cards = listOf<CardViewData>()
        private var addCardListener: (() -> Unit)? = null
        private var itemClickListener: ((CardViewData) -> Unit)? = null

        fun setAddCardListener(listener: (() -> Unit)?) {
            this.addCardListener = listener
        }

        fun setItemClickListener(listener: ((CardViewData) -> Unit)?) {
            this.itemClickListener = listener
        }

        // The last position holds the "add card" item
        override fun getItemCount() = cards.size + 1

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): CardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CardsPlaneListItemBinding.inflate(inflater, parent, false)
            return CardViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            // The index one past the last card is the add tile: with two cards, positions 0 and 1
            // bind cards and position 2 binds the add button.
            if (position == cards.size) {
                holder.bind(R.drawable.ic_add_btn)
                // Click handlers are set again on every bind because holders are reused across
                // positions. The listener is read at click time, so later setter calls still
                // apply.
                holder.itemView.setOnClickListener { addCardListener?.invoke() }
            } else {
                val item = cards[position]
                holder.bind(item.iconRes, item.number, item.isBlocked)
                // Captures the bound item rather than the position, so the callback receives the
                // card that was shown.
                holder.itemView.setOnClickListener { itemClickListener?.invoke(item) }
            }
        }
    }
}
