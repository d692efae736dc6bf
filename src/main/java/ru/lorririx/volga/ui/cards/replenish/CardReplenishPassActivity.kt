/*
 * Pass replenish screen that hands the card id from its intent to PassListPresenter and turns off
 * the transport icon in the passes view.
 */
package ru.lorririx.volga.ui.cards.replenish

import android.content.Intent
import android.os.Bundle
import app.passes.PassListPresenter
import javax.inject.Inject
import replenish.ReplenishBaseActivity

class CardReplenishPassActivity : ReplenishBaseActivity<PassListPresenter>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: PassListPresenter? = null
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.setCardId(getCardId(intent))
        binding.passesView.showTransportIcon = false
    }

    companion object {
        fun createArgs(cardId: String) = Bundle().apply {
            putString("extra_card_id", cardId)
        }

        /**
         * Uses the same key as createArgs. A null intent or an absent extra yields an empty
         * string.
         */
        fun getCardId(intent: Intent?): String {
            return intent?.getStringExtra("extra_card_id") ?: ""
        }
    }
}
