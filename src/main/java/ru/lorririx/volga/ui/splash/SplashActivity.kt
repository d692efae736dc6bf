/*
 * Forwards each incoming intent to the injected view model. The exception is a launcher start on
 * top of an already running task, where the activity finishes at once and forwards nothing.
 */
package ru.lorririx.volga.ui.splash

import android.content.Intent
import android.os.Bundle
import splash.SplashViewModel
import app.base.BaseActivity
import javax.inject.Inject

class SplashActivity : BaseActivity<SplashViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: SplashViewModel? = null
    override fun getViewModel() = viewModel

    // Launched from the launcher again while the app's task already exists
    private fun isLauncherIntent(): Boolean {
        // isTaskRoot is false when other activities sit below this one in its task, so all three
        // checks together single out a repeat launcher start.
        return !isTaskRoot
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.action == Intent.ACTION_MAIN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isLauncherIntent()) {
            finish()
        } else viewModel?.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent return this newest one instead
        // of the creating intent.
        setIntent(intent)
        viewModel?.handleIntent(intent)
    }
}
