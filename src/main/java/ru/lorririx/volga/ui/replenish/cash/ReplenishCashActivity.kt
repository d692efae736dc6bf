/*
 * Cash replenishment screen built on BaseCashActivity with an injected CashPresenter, which
 * receives the wallet id from the intent on creation.
 */
package ru.lorririx.volga.ui.replenish.cash

import android.content.Intent
import android.os.Bundle
import cash.CashPresenter
import javax.inject.Inject

class ReplenishCashActivity : BaseCashActivity<CashPresenter>() {

    private var presenter: CashPresenter? = null

    override fun getViewModel(): CashPresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()?.setWalletId(getWalletId(intent))
    }

    @Inject
    fun setPresenter(presenter: CashPresenter) {
        this.presenter = presenter
    }

    companion object {

        fun newArgs(walletId: Long): Bundle {
            return Bundle().apply {
                putLong("extra_wallet_id", walletId)
            }
        }

        fun getWalletId(intent: Intent?): Long {
            // Returns -1 when the intent is null or lacks the extra, so the presenter can receive
            // -1 in place of a wallet id.
            return intent?.getLongExtra("extra_wallet_id", -1L) ?: -1L
        }
    }

}
