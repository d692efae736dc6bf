/*
 * Hosts the history screen. It only inflates its layout and installs the toolbar from that layout
 * as the action bar.
 */
package ru.lorririx.volga.ui.history

import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.HistoryActivityBinding

class HistoryActivity : BaseActivity<BaseViewModel>() {
    private var presenter: BaseViewModel? = null
    private lateinit var binding: HistoryActivityBinding

    override fun getViewModel(): BaseViewModel? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistoryActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // This must come after the inflate, because the toolbar only exists once the binding has
        // been created.
        setSupportActionBar(binding.toolbar)
    }
}
