package cards

import app.balance2.CardViewData

/**
 * A view that lists the user's cards (CardsPlainListView, CardsExpandedListView); MainCardsView finds its
 * list by R.id.cardsListView and talks to it through this interface.
 */
interface CardsListView {
    var onAddCardListener: (() -> Unit)?
    var onItemClickListener: ((CardViewData) -> Unit)?

    fun setCards(cards: List<CardViewData>)
}
