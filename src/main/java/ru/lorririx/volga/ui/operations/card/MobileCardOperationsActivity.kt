/*
 * Card variant of the operations screen, typed to CardsPresenter: the balance from the intent
 * extra goes to the injected presenter, and the adapter's remove callback opens the remove-card
 * dialog. If no presenter has been injected, getViewModel returns null and both steps are skipped.
 * newArgs uses the same extra key that onCreate reads.
 */
package ru.lorririx.volga.ui.operations.card

import android.os.Bundle
import cards.CardsPresenter
import javax.inject.Inject
import app.replenish.OperationsFragment as BaseOperationsActivity
import ru.lorririx.volga.model.Balance

class MobileCardOperationsActivity : BaseOperationsActivity<CardsPresenter>() {

    private var presenter: CardsPresenter? = null

    override fun getViewModel(): CardsPresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()?.setBalance(intent.getParcelableExtra("extra_balance"))
        adapter.setRemoveListener {
            getViewModel()?.showRemoveCardDialog()
        }
    }

    @Inject
    fun setPresenter(presenter: CardsPresenter) {
        this.presenter = presenter
    }

    companion object {

        fun newArgs(balance: Balance?): Bundle? {
            val args = Bundle().apply { putParcelable("extra_balance", balance) }
            return args
        }

    }
}
