/*
 * Shows a centered, untitled dialog with OK, reject and close buttons and reports the user's
 * choice to the caller through setResult. newInstance stores the directly flag in the fragment
 * arguments, onCreate reads it back with isDirect for the open event, and buildResultIntent copies
 * the whole argument bundle into every result. The caller can therefore read the same flag from
 * the result Intent with the Intent overload of isDirect. Back-press cancel reports
 * RESULT_CANCELED, the same code as the close button.
 */
package app.payment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.BeaconTutorialDialogBinding
import dialogs.ResultFragment
import analytics.Analytics

class PaymentPermissionDialog : ResultFragment() {

    /**
     * Set in onCreate, so every click listener, which runs later, finds it already assigned.
     */
    private var analytics: Analytics? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated wires the buttons; reading it
     * earlier would throw.
     */
    private lateinit var binding: BeaconTutorialDialogBinding

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult(Activity.RESULT_CANCELED, buildResultIntent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Analytics(requireContext()).apply {
            // Missing arguments or a missing key log "false".
            logEvent("ibeacon_permission_open", "pay_btn_click", isDirect(arguments).toString())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // Outside taps cannot close the dialog, so it only closes through a button or back
            // press, and each of these sets a result.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BeaconTutorialDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val size = Point()
        dialog!!.window!!.apply {
            // The window exists by onStart, so its display size can be read here; a 1080 px wide
            // display gives a 972 px wide dialog below.
            windowManager.defaultDisplay.getSize(size)
        }

        // The window background becomes transparent, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout((size.x * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener {
            analytics?.logEvent("ibeacon_permission_ok")
            dismissWithResult(Activity.RESULT_OK)
            dismiss()
        }

        binding.rejectButton.setOnClickListener {
            analytics?.logEvent("ibeacon_permission_reject")
            // -2 marks an explicit rejection, unlike a plain cancel
            dismissWithResult(-2)
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            dismissWithResult(Activity.RESULT_CANCELED)
            dismiss()
        }
    }

    private fun dismissWithResult(resultCode: Int) {
        setResult(resultCode, buildResultIntent())
    }

    private fun buildResultIntent(): Intent {
        // Example: newInstance(true) gives arguments holding extra_directly=true, so the result
        // Intent carries it and isDirect(intent) returns true.
        return Intent().apply {
            arguments?.let { putExtras(it) }
        }
    }

    companion object PermissionDialogArgs {

        private const val EXTRA_DIRECTLY = "extra_directly"

        fun newInstance(directly: Boolean): PaymentPermissionDialog {
            val args = Bundle()
            args.putBoolean(EXTRA_DIRECTLY, directly)
            return PaymentPermissionDialog().apply {
                arguments = args
            }
        }

        /**
         * A null Intent or an absent key yields false.
         */
        fun isDirect(intent: Intent?) = intent?.getBooleanExtra(EXTRA_DIRECTLY, false) ?: false

        fun isDirect(bundle: Bundle?) = bundle?.getBoolean(EXTRA_DIRECTLY, false) ?: false
    }
}
