/*
 * Base bottom sheet that connects a view model's LiveData streams to UI actions in onAttach and
 * forwards lifecycle callbacks to it. Errors, messages, loading state, and screen and dialog
 * launches go through an ErrorProcessor, Toasts, a progress dialog and a FragmentNavigator. A
 * result event dismisses the sheet. A close event finishes this activity and those below it with
 * the same affinity. onStart and onStop map to dispatchCreate and dispatchDestroy, so the view
 * model starts and stops its work with each visible period.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.CallSuper
import app.di.Injector
import app.navigation.ErrorProcessor
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import app.navigation.ScreenLaunch
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.ProgressDialogFragment

abstract class BaseBottomSheet<T : BaseViewModel> : BottomSheetDialogFragment() {
    private lateinit var errorProcessor: ErrorProcessor
    private lateinit var navigator: Navigator
    /**
     * Read afresh on every access through viewModel. A null result turns each hookup below into a
     * no-op.
     */
    abstract fun getViewModel(): T?
    private val viewModel: T? @JvmName("currentViewModel") get() = getViewModel()

    @CallSuper
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
        // Both helpers need the attached fragment and its child fragment manager, so they are
        // built here rather than at construction.
        navigator = FragmentNavigator(this)
        errorProcessor = ErrorProcessor(requireContext(), childFragmentManager)

        viewModel?.errors?.observe(this) { throwable ->
            errorProcessor.report(throwable)}

        viewModel?.fatalErrors?.observe(this) {
            errorProcessor.processFatal(it)}

        viewModel?.messages?.observe(this) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT)
                .show()
        }

        // If show is true, the progress dialog opens, tagged with the request code. If show is
        // false, it is dismissed.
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

        // Any result payload is ignored; the sheet only closes.
        viewModel?.resultEvents?.observe(this) {
            dismiss()
        }

        viewModel?.closeEvents?.observe(this) {
            requireActivity().finishAffinity()
        }

        // Passing null lets the view model apply its defaults. For AuthViewModel2, this clears
        // loggedOut.
        viewModel?.saveChildState(null)
    }

    protected open fun showDialogWithCode(requestCode: Int) {
        ProgressDialogFragment.show(childFragmentManager, requestCode)
    }

    protected open fun showDefaultDialog() {
        ProgressDialogFragment.dismiss(childFragmentManager)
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

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    protected fun launchScreen(screenLaunch: ScreenLaunch) {
        (activity as? BaseActivity<*>)?.navigateTo(screenLaunch)
    }

    /**
     * The view model writes its state into outState here, the counterpart of the null bundle read
     * on attach.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.restoreChildState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.dispatchActivityResult(requestCode, resultCode, data)
    }
}
