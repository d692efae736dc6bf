/*
 * Shows a menu screen inflated through view binding, with no view model, and finishes itself when
 * the close button is tapped.
 */
package ru.lorririx.volga.ui.menu

import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.MenuActivityBinding

class MenuActivity : BaseActivity<BaseViewModel>() {

    override fun getViewModel(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MenuActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeBtn.setOnClickListener { finish() }
    }

}
