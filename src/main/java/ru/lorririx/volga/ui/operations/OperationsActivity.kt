/*
 * Operations screen built on the shared OperationsFragment base and typed to WalletPresenter. On
 * creation it passes the balance from the intent extra to the injected presenter and routes the
 * adapter's school pass callback to openPaymentScreen. newArgs writes the balance under the same
 * key that onCreate reads, and a null balance is stored as null.
 */
package ru.lorririx.volga.ui.operations

import android.os.Bundle
import javax.inject.Inject
import app.replenish.OperationsFragment as BaseOperationsActivity
import app.replenish.WalletPresenter
import ru.lorririx.volga.model.Balance

class OperationsActivity : BaseOperationsActivity<WalletPresenter>() {

    private var presenter: WalletPresenter? = null

    override fun getViewModel(): WalletPresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()?.setBalance(intent.getParcelableExtra("extra_balance"))
        adapter.setSchoolPassListener {
            getViewModel()?.openPaymentScreen()
        }
    }

    @Inject
    fun setPresenter(presenter: WalletPresenter) {
        this.presenter = presenter
    }

    companion object {

        fun newArgs(balance: Balance?): Bundle {
            val args = Bundle().apply {
                putParcelable("extra_balance", balance)
            }
            return args
        }

    }
}
