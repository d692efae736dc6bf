/*
 * Adds a cancel button to the message dialog. Both buttons end through finishWithResult, which
 * subclasses can override to act before the result is set.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

open class ConfirmDialog : MessageDialog() {

    /**
     * The result intent carries every builder argument as an extra, so the receiver can tell which
     * title and message were answered.
     */
    protected open fun finishWithResult(result: Int) {
        val intent = Intent()
        arguments?.let { intent.putExtras(it) }
        setResult(result, intent)
        dismissAllowingStateLoss()
    }

    /**
     * Falls back to the platform "No" string when no cancel resource or text was given.
     */
    private fun getCancelButtonText() =
        resolveString("extra_cancel_btn", "extra_cancel_btn_res", android.R.string.no)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(getTitle())
            .setMessage(getMessage())
            .setPositiveButton(getOkText(), ButtonClickListener(Activity.RESULT_OK))
            .setNegativeButton(getCancelButtonText(), ButtonClickListener(Activity.RESULT_CANCELED))
            .create()
    }

    protected inner class ButtonClickListener(private val result: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            finishWithResult(result)
        }
    }
}
