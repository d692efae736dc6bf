/*
 * Shows a vertical list of cards with a capped height inside a scroll container, plus a header and
 * an add-card row inflated from its binding. Cards arrive through setCards, which refills the
 * CardsAdapter. Item clicks are forwarded to the adapter, while the add-card row reads
 * onAddCardListener only when it is tapped.
 */
package ru.lorririx.volga.ui.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.balance2.CardViewData
import app.ui.binding.CardsExpandedListViewBinding
import cards.CardsAdapter
import cards.CardsListView
import app.common.ViewUtils
import ru.datapax.izhevsk.R

class CardsExpandedListView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs), CardsListView {

    private val adapter = CardsAdapter()
    private val binding: CardsExpandedListViewBinding
    /**
     * Maximum height in pixels, truncated to an int from the dimension resource; onMeasure uses it
     * as the height limit.
     */
    private val listMaxHeight = resources.getDimension(R.dimen.main_cards_list_max_height).toInt()

    override var onAddCardListener: (() -> Unit)? = null
    /**
     * Each assignment is pushed into the adapter, so setting it before or after setCards reaches
     * the items either way.
     */
    override var onItemClickListener: ((CardViewData) -> Unit)? = null
        set(value) {
            field = value
            adapter.setOnItemClickListener(value)
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = CardsExpandedListViewBinding.inflate(inflater, this, true)

        binding.cardsRecycler.layoutManager = LinearLayoutManager(context)
        binding.cardsRecycler.adapter = adapter
        binding.addCard.containerLayout.setOnClickListener { onAddCardListener?.invoke() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height never grows beyond the configured maximum
        val measureSpecNew = MeasureSpec.makeMeasureSpec(listMaxHeight, MeasureSpec.AT_MOST)
        // The parent's height spec is discarded: with a 300px cap and a parent offering exactly
        // 500px, the view still measures at most 300px.
        super.onMeasure(widthMeasureSpec, measureSpecNew)
    }

    override fun setCards(cards: List<CardViewData>) {
        val views = binding
        ViewUtils.setVisible(
            views.cardsHeaderView,
            cards.isNotEmpty() && resources.getBoolean(R.bool.card_passes_enable)
        )
        // The adapter's list is refilled in place, cleared first so earlier cards do not linger,
        // then notifyDataSetChanged rebinds every row.
        adapter.cards.clear()
        adapter.cards.addAll(cards)
        adapter.notifyDataSetChanged()
    }
}
