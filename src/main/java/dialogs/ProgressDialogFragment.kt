/*
 * Shows a progress dialog as a single fragment under a fixed tag, with static helpers to show,
 * dismiss and check it. The request code passed to show is stored as the target request code,
 * which ResultFragment.setResult reads when the dialog is cancelled. Show and dismiss do nothing
 * after the manager's state is saved.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import ru.datapax.izhevsk.R

class ProgressDialogFragment : ResultFragment() {

    class ProgressDialog(context: Context) : Dialog(context) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.progress_dialog)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Outside touches are disabled below, so this runs on back press or programmatic cancel,
        // reporting RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, Intent())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(requireContext())
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        private const val TAG = "progress_dialog_tag"

        fun isShowing(fm: FragmentManager) =
            fm.isStateSaved || fm.findFragmentByTag(TAG) != null

        fun dismiss(fm: FragmentManager) {
            if (fm.isStateSaved) return

            fm.findFragmentByTag(TAG)?.let {
                (it as ProgressDialogFragment).dismissAllowingStateLoss()
                // Runs the removal now so a following isShowing check no longer finds the tag.
                fm.executePendingTransactions()
            }
        }

        fun show(fm: FragmentManager, requestCode: Int) {
            if (fm.isStateSaved) return

            val lastDialog = fm.findFragmentByTag(TAG) as ProgressDialogFragment?
            val transaction = fm.beginTransaction()

            // Removing the old dialog in the same transaction keeps only one fragment under the
            // tag.
            if (lastDialog != null) transaction.remove(lastDialog)

            ProgressDialogFragment().apply {
                // Only stores the request code; there is no target fragment.
                setTargetFragment(null, requestCode)
            }.let {
                transaction.add(it, TAG)
            }.commit()

            // Commits synchronously so isShowing returns true right after this call.
            fm.executePendingTransactions()
        }
    }
}
