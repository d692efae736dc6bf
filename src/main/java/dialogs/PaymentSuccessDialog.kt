/*
 * Shows a payment confirmation built from styled text passed in at creation, with a close button,
 * at 90% of screen width on a transparent background. newInstance stores the text as a
 * CharSequence so its spans reach setupPaymentText, which puts one of two labels in front of it.
 * However the dialog closes, onDismiss reports RESULT_OK.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.PaymentSuccessDialogBinding
import ru.datapax.izhevsk.R

class PaymentSuccessDialog : ResultFragment() {

    companion object {
        fun newInstance(spannable: Spannable): DialogFragment {
            val args = Bundle()
            // Stored as a CharSequence so the spans are kept in the arguments.
            args.putCharSequence("extra_payment", spannable)
            val fragment =
                PaymentSuccessDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: PaymentSuccessDialogBinding

    private fun setupPaymentText() {
        val text = arguments?.getCharSequence("extra_payment") ?: ""
        // A text of 9 or more characters gets the pass label, a shorter one the cash label. A
        // 5-character text gets cash, and a missing argument counts as empty and also gets cash.
        val labelRes = if (text.length >= 9) {
            R.string.payment_success_pass
        } else R.string.payment_success_cash
        val success = SpannableString(getString(labelRes) + " ")
        // TextUtils.concat keeps the spans of both parts, and the added space separates the label
        // from the text.
        binding.paymentLabel.text = TextUtils.concat(success, text)
    }


    private fun onCloseClicked(dialog: PaymentSuccessDialog, view: View) {
        dialog.dismiss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * No cancelled result exists here: the close button, back and outside taps all report
     * RESULT_OK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setResult(Activity.RESULT_OK)
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaymentText()
        binding.closeBtn.setOnClickListener { onCloseClicked(this, it) }
    }
}
