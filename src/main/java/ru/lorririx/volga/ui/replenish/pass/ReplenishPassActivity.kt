/*
 * Gives the base replenish screen an injected WalletPassesPresenter, and getViewModel returns null
 * until injectPresenter has run.
 */
package ru.lorririx.volga.ui.replenish.pass

import javax.inject.Inject
import replenish.ReplenishBaseActivity
import replenish.WalletPassesPresenter

class ReplenishPassActivity : ReplenishBaseActivity<WalletPassesPresenter>() {

    private var presenter: WalletPassesPresenter? = null

    override fun getViewModel(): WalletPassesPresenter? = presenter

    @Inject
    fun injectPresenter(presenter: WalletPassesPresenter) {
        this.presenter = presenter
    }
}
