/*
 * Hosts a BaseViewModel in an activity and turns the view model's LiveData streams into UI
 * actions. onCreate builds the navigator and error processor and then observes every event stream:
 * errors, toasts, progress, screen and dialog launches, results and close requests. Each Android
 * lifecycle callback forwards to a matching view model dispatch method, and results from both
 * onActivityResult and ResultListener are routed to dispatchActivityResult. When getViewModel
 * returns null, all wiring and forwarding are skipped.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import app.compat.ScopedActivity
import app.navigation.ActivityNavigator
import app.navigation.DialogLaunch
import app.navigation.ErrorProcessor
import app.navigation.ScreenLaunch
import dialogs.ProgressDialogFragment
import dialogs.ResultListener

abstract class BaseActivity<T : BaseViewModel> : ScopedActivity(), ResultListener {
    abstract fun getViewModel(): T?
    private val viewModel: T? @JvmName("currentViewModel") get() = getViewModel()

    /**
     * Set in onCreate before any observer is registered, so handlers only run once it exists.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: ActivityNavigator

    private lateinit var errorProcessor: ErrorProcessor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigator = ActivityNavigator(this)
        errorProcessor = ErrorProcessor(this, supportFragmentManager)

        // Observers are tied to this activity's lifecycle. They receive values only while started
        // or resumed and are removed on destroy.
        viewModel?.errors?.observe(this, Observer(::reportError))
        viewModel?.fatalErrors?.observe(this, Observer(::reportFatalError))
        viewModel?.messages?.observe(this, Observer(::showToast))
        viewModel?.loadingEvents?.observe(this, Observer(::handleProgress))
        viewModel?.screenEvents?.observe(this, Observer(::handleScreenLaunch))
        viewModel?.navigationEvents?.observe(this, Observer(::handleDialogLaunch))
        viewModel?.resultEvents?.observe(this, Observer(::handleResult))
        viewModel?.closeEvents?.observe(this, Observer(::handleFinishAffinity))
        // savedInstanceState is null on a first launch and holds the saved bundle when the
        // activity is recreated.
        viewModel?.saveChildState(savedInstanceState)
    }

    private fun reportError(it: Throwable) = handleError(it)
    private fun reportFatalError(it: Throwable) = handleFatalError(it)
    private fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    /**
     * For example, ProgressData(true, 5) shows the progress dialog with request code 5. Any
     * ProgressData with show false hides it and ignores its code.
     */
    private fun handleProgress(progressData: ProgressData) {
        if (progressData.show) {
            showProgress(progressData.requestCode)
        } else {
            hideProgress()
        }
    }
    private fun handleScreenLaunch(screenLaunch: ScreenLaunch) { this.navigateTo(screenLaunch) }
    private fun handleDialogLaunch(dialogLaunch: DialogLaunch) { this.showDialog(dialogLaunch) }
    private fun handleResult(intent: Intent?) { finishWithResult(intent) }
    /**
     * The Unit payload only signals the event. finishAffinity closes this activity and the ones
     * below it with the same affinity in the task.
     */
    private fun handleFinishAffinity(unit: Unit) { finishAffinity() }
    /**
     * setResult runs only for non-null data. With null, the activity finishes and keeps Android's
     * default RESULT_CANCELED.
     */
    private fun finishWithResult(data: Intent?) {
        data?.let { setResult(RESULT_OK, it) }

        finish()
    }

    protected open fun showProgress(requestCode: Int) {
        ProgressDialogFragment.show(supportFragmentManager, requestCode)
    }

    protected open fun hideProgress() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    protected open fun handleError(th: Throwable) {
        errorProcessor.process(th)
    }

    protected open fun handleFatalError(th: Throwable) {
        errorProcessor.processFatal(th)
    }

    open fun showDialog(dialogLaunch: DialogLaunch) {
        navigator.showDialog(dialogLaunch)
    }

    open fun navigateTo(screenLaunch: ScreenLaunch) {
        navigator.navigateTo(screenLaunch)
    }

    /**
     * Pops a single fragment off the back stack when there is one. Only an empty back stack
     * finishes the activity with data.
     */
    fun navigateBackOrFinish(data: Intent?) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finishWithResult(data)
        }
    }

    override fun onStart() {
        super.onStart()
        // The up arrow is enabled and the title cleared on every start, which overrides any title
        // set before onStart.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // dispatchCreate runs on each onStart and dispatchDestroy on each onStop. The pair can
        // therefore repeat many times in one activity instance.
        viewModel?.dispatchCreate()
    }

    override fun onStop() {
        super.onStop()

        viewModel?.dispatchDestroy()
    }

    override fun onResume() {
        super.onResume()

        viewModel?.resumeChildren()
    }

    override fun onPause() {
        super.onPause()

        viewModel?.pauseChildren()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // super runs first, and the same outState bundle is then handed to restoreChildState.
        viewModel?.restoreChildState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item finishes the activity directly without setting a result. All other
        // items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Results delivered through the ResultListener callback reach the view model the same way as
     * onActivityResult.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.dispatchActivityResult(requestCode, resultCode, data)

        // Request code 99 gets an extra hook for subclasses
        if (requestCode == 99) onSpecialResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel?.dispatchActivityResult(requestCode, resultCode, data)
    }

    /**
     * Has an empty default and is called only for requestCode 99 from onResult.
     */
    open fun onSpecialResult() { }

    /**
     * requestCode is used only when show is true.
     */
    data class ProgressData(val show: Boolean, val requestCode: Int)
}
