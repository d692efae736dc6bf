/*
 * Shows a fixed title and message with one action button. The button starts the intent from
 * createMarketIntent and then closes the dialog.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common.PlayMarketHelper
import ru.datapax.izhevsk.R

class DeprecatedDialog : DialogFragment() {

    /**
     * With no context, the click does nothing and the dialog stays open; the dialog is dismissed
     * only after startActivity returns.
     */
    private fun onDialogActionClicked(dialog: DeprecatedDialog, dialogInterface: DialogInterface, which: Int) {
        val context = dialog.context
        if (context != null) {
            context.startActivity(PlayMarketHelper.createMarketIntent(context))
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.deprecated_dialog_title)
            .setMessage(R.string.deprecated_dialog_message)
            .setPositiveButton(R.string.deprecated_dialog_action) { dialogInterface, which ->
                onDialogActionClicked(this, dialogInterface, which)
            }
            .create()
    }
}
