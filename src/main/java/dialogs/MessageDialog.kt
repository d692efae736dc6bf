/*
 * A single-button dialog whose title, message and OK text come from the arguments the shared
 * builder writes. Each text is read as a resource id first and as a plain string second. The
 * message is parsed as HTML, and OK and cancel both report a result with an empty intent.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

open class MessageDialog : ResultFragment() {


    private fun onOkClicked(dialog: MessageDialog, dialogInterface: DialogInterface, which: Int) {
        dialog.setResult(Activity.RESULT_OK, Intent())
        dialog.dismissAllowingStateLoss()
    }

    /**
     * A positive resource id wins over the string, and with neither set, defaultRes is used; with
     * no arguments at all it returns getString(defaultRes). It never returns null, unlike getTitle
     * and getMessage.
     */
    fun resolveString(strKey: String, resKey: String, defaultRes: Int): String {
        val strRes = arguments?.getInt(resKey) ?: 0
        var text = arguments?.getString(strKey)
        text = when {
            strRes > 0 -> getString(strRes)
            text == null -> getString(defaultRes)
            else -> text
        }
        return text
    }

    /**
     * Returns null when neither a message resource nor a message string is set, and the dialog
     * then has no message.
     */
    fun getMessage(): String? {
        val strRes = arguments?.getInt("extra_message_res") ?: 0
        return if (strRes > 0) {
            getString(strRes)
        } else {
            arguments?.getString("extra_message")
        }
    }

    fun getOkText() = resolveString("extra_ok_btn", "extra_ok_btn_res", android.R.string.ok)

    fun getTitle(): String? {
        val strRes = arguments?.getInt("extra_title_res") ?: 0
        return if (strRes > 0) {
            getString(strRes)
        } else {
            arguments?.getString("extra_title")
        }
    }

    /**
     * Back presses and outside taps report RESULT_CANCELED; RESULT_OK comes only from onOkClicked.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult(Activity.RESULT_CANCELED, Intent())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = getMessage()
        val message = if (text != null) Html.fromHtml(text) else null
        return AlertDialog.Builder(requireContext())
            .setTitle(getTitle())
            .setMessage(message)
            .setPositiveButton(getOkText()) { dialog, which -> onOkClicked(this, dialog, which) }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // make the links inside the message dialog clickable
        val dialog = dialog
        dialog?.findViewById<TextView>(android.R.id.message)?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.linksClickable = true
        }
    }
}
