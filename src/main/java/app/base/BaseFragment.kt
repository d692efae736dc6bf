/*
 * Base fragment that connects a view model's LiveData streams to UI actions in onAttach and
 * forwards lifecycle callbacks to it. Unlike the bottom sheet, errors go through an overridable
 * handleError. Screen launches go through the navigator. Result events hand an Intent to the host
 * activity to go back or finish. activityResults pairs are sent on to a parent fragment or the
 * activity. onStart and onStop drive the view model's dispatchCreate and dispatchDestroy.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.di.Injector
import app.navigation.ErrorProcessor
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import app.navigation.ScreenLaunch
import dialogs.ProgressDialogFragment
import dialogs.ResultListener

abstract class BaseFragment<T : BaseViewModel> : Fragment() {
    /**
     * Protected so that subclasses overriding handleError can still report through it.
     */
    protected lateinit var errorProcessor: ErrorProcessor
    private lateinit var navigator: Navigator
    abstract fun getViewModel(): T?
    private val viewModel: T? @JvmName("currentViewModel") get() = getViewModel()

    @CallSuper
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
        navigator = FragmentNavigator(this)
        errorProcessor = ErrorProcessor(requireContext(), childFragmentManager)

        // Subclasses can intercept errors here; by default they go to errorProcessor.report.
        viewModel?.errors?.observe(this) { handleError(it) }

        viewModel?.fatalErrors?.observe(this) {
            errorProcessor.processFatal(it)
        }
        viewModel?.messages?.observe(this) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT)
                .show()
        }

        viewModel?.loadingEvents?.observe(this) {
            if (it.show)
                showDialogWithCode(it.requestCode)
            else
                showDefaultDialog()
        }

        viewModel?.screenEvents?.observe(this) {
            launchScreen(it)
        }

        viewModel?.navigationEvents?.observe(this) {
            navigator.launchDialog(it)
        }

        viewModel?.resultEvents?.observe(this) {
            forwardIntentToActivity(it)
        }

        viewModel?.closeEvents?.observe(this) {
            requireActivity().finishAffinity()
        }

        // first is the result code and second the optional data Intent.
        viewModel?.activityResults?.observe(this) {
            deliverResult(it.first, it.second)
        }

        // A null bundle makes the view model fall back to defaults. AuthViewModel2, for example,
        // resets loggedOut to false.
        viewModel?.saveChildState(null)
    }

    protected open fun handleError(throwable: Throwable) {
        errorProcessor.report(throwable)
    }

    protected open fun showDialogWithCode(requestCode: Int) {
        ProgressDialogFragment.show(childFragmentManager, requestCode)
    }

    protected open fun showDefaultDialog() {
        ProgressDialogFragment.dismiss(childFragmentManager)
    }

    /**
     * With the default null, the activity navigates back or finishes without result data. Nothing
     * happens if the activity is not a BaseActivity.
     */
    protected fun forwardIntentToActivity(intent: Intent? = null) {
        (requireActivity() as? BaseActivity<*>)?.navigateBackOrFinish(intent)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.dispatchCreate()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.resumeChildren()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.pauseChildren()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.dispatchDestroy()
    }

    protected open fun launchScreen(screenLaunch: ScreenLaunch) {
        navigator.launchScreen(screenLaunch)
    }

    /**
     * The view model writes into outState, which the null read on attach does not restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.restoreChildState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.dispatchActivityResult(requestCode, resultCode, data)
    }

    /**
     * A parent fragment takes priority and gets the result through onActivityResult, using this
     * fragment's targetRequestCode. Otherwise the activity gets it if it implements
     * ResultListener. If neither applies, the result is dropped.
     */
    protected fun deliverResult(resultCode: Int, data: Intent?) {
        val parentFragment = parentFragment
        if (parentFragment != null) {
            parentFragment.onActivityResult(targetRequestCode, resultCode, data)
            return
        }
        (activity as? ResultListener)?.onResult(targetRequestCode, resultCode, data)
    }
}
