/*
 * Operations screen for a single card, built on the aliased base classes. createArgs stores the
 * card under "extra_card", and onCreate reads it back and hands it to the presenter. The inherited
 * adapter's remove and unblock actions are then routed to the presenter.
 */
package ru.lorririx.volga.ui.cards.operations

import android.os.Bundle
import card.CardDetailPresenter as CardOperationsPresenter
import app.replenish.OperationsFragment as OperationsActivity
import javax.inject.Inject
import ru.lorririx.volga.model.Card

class CardOperationsActivity : OperationsActivity<CardOperationsPresenter>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: CardOperationsPresenter? = null
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.setCard(intent.getParcelableExtra("extra_card"))
        adapter.setRemoveListener { viewModel?.showRemoveDialog() }
        adapter.setUnblockListener { viewModel?.onUnblockCard() }
    }

    companion object {
        fun createArgs(card: Card) = Bundle().apply {
            putParcelable("extra_card", card)
        }
    }
}
