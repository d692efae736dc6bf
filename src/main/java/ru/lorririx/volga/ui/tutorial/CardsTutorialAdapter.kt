/*
 * Provides a single tutorial page that shows sample cards. On each bind it builds Card models,
 * maps them with CardViewMapper and passes the result to the holder along with the adapter's
 * completion callback. The page's next button fires that callback.
 */
package ru.lorririx.volga.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ResourceProvider
import app.ui.binding.TutorialCardsBinding
import ui.balance.CardViewMapper
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardPass
import ru.datapax.izhevsk.R
import app.balance2.CardViewData

class CardsTutorialAdapter : TutorialActivity.TutorialPageAdapter<CardsTutorialAdapter.CardsViewHolder>() {

    class CardsViewHolder(private val binding: TutorialCardsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The callback is captured when the page binds. If the adapter's completionCallback
         * changes later, an already bound holder keeps the old value, so it must be set before
         * binding.
         */
        fun bindCards(cards: List<CardViewData>, callback: (() -> Unit)?) {
            binding.cardsView.setCards(cards)
            binding.nextBtn.setOnClickListener { callback?.invoke() }
        }
    }

    /**
     * Returns the pass as a one-element list only when card_passes_enable is true. Otherwise the
     * card carries no passes.
     */
    private fun buildCardPasses(context: Context, pass: CardPass): List<CardPass> =
        if (context.resources.getBoolean(R.bool.card_passes_enable)) listOf(pass) else emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHolder {
        val binding = TutorialCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardsViewHolder(binding)
    }

    /**
     * There is always exactly one page, so the activity's completion callback finishes the
     * activity on the first press.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CardsViewHolder, position: Int) {
        val context = holder.itemView.context
        val resourceProvider = ResourceProvider(context)
        val mapper = CardViewMapper(resourceProvider)
        val cards = arrayListOf<Card>()
        // The first card is built on every bind from fixed values, and its pass has 17 rides.
        cards.add(Card("", "tk", "", "1234", "", 35100, buildCardPasses(context, CardPass(rides = 17))))
        // A second card with a 28-day pass is added only when add_card_visibility equals 0. Any
        // other value leaves just one card.
        if (context.resources.getInteger(R.integer.add_card_visibility) == 0) {
            // The bank card is built but not added to the shown list
            cards.add(Card("", "bank", "", "", "VISA", 0, buildCardPasses(context, CardPass(days = 28))))
        }
        holder.bindCards(mapper.mapCards(cards), completionCallback)
    }
}
