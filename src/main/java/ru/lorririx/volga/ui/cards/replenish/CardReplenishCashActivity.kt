/*
 * Cash replenish screen that passes the card id from its intent to the presenter, so it knows
 * which card to top up.
 */
package ru.lorririx.volga.ui.cards.replenish

import android.content.Intent
import android.os.Bundle
import app.passes.CardUrlPresenter
import javax.inject.Inject
import ru.lorririx.volga.ui.replenish.cash.BaseCashActivity as ReplenishCashBaseActivity

class CardReplenishCashActivity : ReplenishCashBaseActivity<CardUrlPresenter>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: CardUrlPresenter? = null
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.setCardId(getCardId(intent))
    }

    companion object {
        fun createArgs(cardId: String) = Bundle().apply {
            putString("extra_card_id", cardId)
        }

        /**
         * Reads the key that createArgs writes. A null intent or a missing extra gives an empty
         * string rather than null, so setCardId always receives a String.
         */
        fun getCardId(intent: Intent?): String {
            return intent?.getStringExtra("extra_card_id") ?: ""
        }
    }
}
