/*
 * Gives a DialogFragment the same view model wiring as BaseActivity, but sets it up in onAttach.
 * Dialogs and progress use childFragmentManager. Screen launches are passed to the host activity,
 * and a result event simply dismisses the dialog. Errors go straight to the error processor with
 * no overridable hook. The remaining lifecycle callbacks forward to the view model just as in the
 * activity.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.di.Injector
import app.navigation.DialogLaunch
import app.navigation.ErrorProcessor
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import app.navigation.ScreenLaunch
import dialogs.ProgressDialogFragment

abstract class BaseDialogFragment<T : BaseViewModel> : DialogFragment() {
    abstract fun getViewModel(): T?
    private val viewModel: T? @JvmName("currentViewModel") get() = getViewModel()

    private lateinit var navigator: Navigator

    private lateinit var errorProcessor: ErrorProcessor

    /**
     * Injection runs before super.onAttach and before the view model is first read below.
     */
    override fun onAttach(context: Context) {
        Injector.inject(this)

        super.onAttach(context)

        navigator = FragmentNavigator(this)
        errorProcessor = ErrorProcessor(requireContext(), childFragmentManager)

        // The fragment itself is the lifecycle owner, so these observers stay active beyond any
        // dialog view's lifetime, until the fragment is destroyed.
        viewModel?.errors?.observe(this, Observer(::reportError))
        viewModel?.fatalErrors?.observe(this, Observer(::reportFatalError))
        viewModel?.messages?.observe(this, Observer(::showToast))
        viewModel?.loadingEvents?.observe(this, Observer(::handleProgress))
        viewModel?.screenEvents?.observe(this, Observer(::handleScreenLaunch))
        viewModel?.navigationEvents?.observe(this, Observer(::handleDialogLaunch))
        viewModel?.resultEvents?.observe(this, Observer(::handleDismiss))
        viewModel?.closeEvents?.observe(this, Observer(::handleFinishAffinity))
        // Always passes null, so no saved bundle reaches the view model here.
        viewModel?.saveChildState(null)
    }

    private fun reportError(it: Throwable) = errorProcessor.process(it)
    private fun reportFatalError(it: Throwable) = errorProcessor.processFatal(it)
    private fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    private fun handleProgress(progressData: BaseActivity.ProgressData) {
        if (progressData.show) {
            showProgress(progressData.requestCode)
        } else {
            hideProgress()
        }
    }

    private fun handleScreenLaunch(screenLaunch: ScreenLaunch) { launchScreen(screenLaunch) }
    private fun handleDialogLaunch(dialogLaunch: DialogLaunch) { navigator.showDialog(dialogLaunch) }
    /**
     * The intent payload is ignored, and a result event only closes this dialog.
     */
    private fun handleDismiss(intent: Intent?) { dismiss() }
    /**
     * requireActivity throws if the fragment is no longer attached when the close event arrives.
     */
    private fun handleFinishAffinity(unit: Unit) { requireActivity().finishAffinity() }

    protected open fun showProgress(requestCode: Int) {
        ProgressDialogFragment.show(childFragmentManager, requestCode)
    }

    protected open fun hideProgress() {
        ProgressDialogFragment.dismiss(childFragmentManager)
    }

    /**
     * The safe cast makes screen launches a no-op when the host activity is not a BaseActivity.
     */
    protected fun launchScreen(screenLaunch: ScreenLaunch) {
        (activity as? BaseActivity<*>)?.navigateTo(screenLaunch)
    }

    override fun onStart() {
        super.onStart()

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

        viewModel?.restoreChildState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel?.dispatchActivityResult(requestCode, resultCode, data)
    }
}
