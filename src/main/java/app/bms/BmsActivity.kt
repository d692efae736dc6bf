/*
 * Shows either the balance fragment or an unauthenticated placeholder, switching between them
 * whenever the injected view model's auth state changes.
 */
package app.bms

import android.os.Bundle
import app.base.BaseActivity
import app.common.setVisible
import app.ui.binding.BmsActivityBinding
import javax.inject.Inject

class BmsActivity : BaseActivity<AuthViewModel>() {

    private lateinit var binding: BmsActivityBinding
    override fun getViewModel(): AuthViewModel? = _viewModel
    private var _viewModel: AuthViewModel? = null

    /**
     * Method injection fills the backing field that getViewModel returns; until it has run, the
     * getter yields null.
     */
    @Inject
    fun injectViewModel(viewModel: AuthViewModel) {
        _viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BmsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A true state shows the balance and hides the placeholder; with no view model the safe
        // call skips observing entirely.
        getViewModel()?.authState?.observe(this) { showBalance ->
            binding.bmsFragment.setVisible(showBalance)
            binding.unAuthView.setVisible(!showBalance)
        }
    }
}
