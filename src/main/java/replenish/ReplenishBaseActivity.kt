/*
 * Base activity for pass screens: it inflates the shared layout, forwards pass clicks to the
 * presenter's selectPass and redraws the passes view with each map the presenter publishes.
 */
package replenish

import android.os.Bundle
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.common.ViewUtils
import app.ui.binding.ReplenishPassBinding

abstract class ReplenishBaseActivity<T : BasePassesPresenter> : BaseActivity<T>() {

    protected lateinit var binding: ReplenishPassBinding

    /**
     * The progress value is ignored; the bar is only shown or hidden.
     */
    override fun showProgress(progress: Int) {
        ViewUtils.setVisible(binding.progressBar, visible = true)
    }

    override fun hideProgress() {
        ViewUtils.setVisible(binding.progressBar, visible = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReplenishPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.passesView.onPassClickListener = {
            getViewModel()?.selectPass(it)
        }
        // Observed with the activity as owner, so updates stop when it is destroyed.
        getViewModel()?.passesLiveData?.observe(this, Observer {
            binding.passesView.bindPasses(it)
        })
    }
}
