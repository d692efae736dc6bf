/*
 * Shows the payment error screen and sends its two buttons to an injected ReplenishRouter. The
 * repeat button calls goBack and the support button calls openPassScreen. The router arrives
 * through setter injection and is reached through getViewModel.
 */
package ru.lorririx.volga.ui.error

import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.ErrorPaymentActivityBinding
import javax.inject.Inject
import app.replenish.nav.ReplenishRouter

class ErrorPaymentActivity : BaseActivity<ReplenishRouter>() {

    /**
     * Stays null until setPresenter runs, so a click before injection does nothing because of the
     * safe calls.
     */
    private var presenter: ReplenishRouter? = null
    private lateinit var binding: ErrorPaymentActivityBinding

    override fun getViewModel() = presenter

    @Inject
    fun setPresenter(presenter: ReplenishRouter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ErrorPaymentActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setSupportActionBar(binding.toolbar)
        binding.repeatBtn.setOnClickListener { getViewModel()?.goBack() }
        binding.supportBtn.setOnClickListener { getViewModel()?.openPassScreen() }
    }
}
