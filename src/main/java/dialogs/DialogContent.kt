/*
 * A custom confirmation dialog with a checkbox, confirm and cancel buttons, and a label that opens
 * a terms link. The confirm button is enabled only while the checkbox is checked. Confirming sets
 * RESULT_OK and the confirmed flag; onDismiss checks that flag, so every other way of closing
 * reports RESULT_CANCELED. The binding is created in onCreateView, so listener and text setup must
 * run no earlier than onViewCreated.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.ui.binding.DeleteAccountDialogBinding
import di.factories.PreferenceStore
import ru.datapax.izhevsk.R

class DialogContent : ResultFragment() {

    companion object

    private lateinit var binding: DeleteAccountDialogBinding

    /**
     * Set only by confirm, before dismiss, so that onDismiss does not overwrite RESULT_OK.
     */
    private var confirmed = false

    private fun setupText() {
        val text = getString(R.string.delete_acc_dlg_confirm_label)
        val styledText = SpannableString(text)
        // Underlines and colours the fixed character range 40 to 50. The label string must have at
        // least 50 characters in every locale, or setSpan throws IndexOutOfBoundsException.
        styledText.setSpan(UnderlineSpan(), 40, 50, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorTop = ContextCompat.getColor(requireContext(), R.color.colorAccent)

        styledText.setSpan(
            ForegroundColorSpan(colorTop),
            40,
            50,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.confirmLabel.text = styledText
    }

    /**
     * A tap anywhere on the label, not just on the styled range, opens the terms link.
     */
    private fun setupListeners() {
        binding.confirmButton.setOnClickListener { onConfirmClicked(this, it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(this, it) }
        binding.confirmCheck.setOnCheckedChangeListener { button, checked ->
            onCheckedChanged(
                binding,
                button,
                checked
            )
        }
        binding.confirmLabel.setOnClickListener { openTermsLink(this, it) }
    }

    private fun onConfirmClicked(dialog: DialogContent, view: View) {
        dialog.confirmed = true
        dialog.setResult(Activity.RESULT_OK)
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DialogContent, view: View) {
        // onDismiss then sets RESULT_CANCELED a second time, since confirmed is still false.
        dialog.setResult(Activity.RESULT_CANCELED)
        dialog.dismiss()
    }

    private fun onCheckedChanged(binding: DeleteAccountDialogBinding, button: CompoundButton, checked: Boolean) {
        binding.confirmButton.isEnabled = checked
    }


    private fun openTermsLink(dialog: DialogContent, view: View) {
        val app = dialog.requireActivity().application
        val prefs = PreferenceStore(app)
        // The string resource is passed as the second argument of the preference lookup for
        // terms_delete_link_key_pref, and whatever that lookup returns is opened with ACTION_VIEW.
        val url = dialog.getString(R.string.offerta_delete_acc_url).let {
            prefs.getString("terms_delete_link_key_pref", it)
        }
        dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // The title feature has to be dropped before any content is set, so it is done while the
        // dialog is being created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeleteAccountDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers back presses, outside taps and every other close path except confirm.
        if (!confirmed) setResult(Activity.RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        // Sets the width to ninety percent of the screen with wrapped height, e.g. 972 px on a
        // 1080 px display. The transparent background lets the layout draw its own frame.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupText()
    }
}
