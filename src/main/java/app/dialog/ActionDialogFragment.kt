/*
 * Shows a title-less, centred dialog with three buttons and reports which button was pressed
 * through setResult. The fragment arguments are passed back as extras of the result intent.
 * onCreateView inflates the binding before onViewCreated wires the buttons to it, and onStart then
 * sizes the window.
 */
package app.dialog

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
import app.ui.binding.AuthFlashcallDialogBinding
import dialogs.ResultFragment

class ActionDialogFragment : ResultFragment() {

	companion object {

		fun newInstance() : ActionDialogFragment {
			return ActionDialogFragment()
		}
	}

	private lateinit var binding: AuthFlashcallDialogBinding

	/**
	 * A new intent is built on each read, with the fragment arguments copied in as extras, so the
	 * receiver gets back what it passed in. With no arguments the intent is empty.
	 */
	private val resultIntent: Intent
		get() {
			val intent = Intent()
			if (arguments != null)
				intent.putExtras(arguments as Bundle)
			return intent
		}

	private fun onPositiveClick(v: View) {
		// BUTTON_POSITIVE and BUTTON_NEGATIVE are -1 and -2, so they stay apart from the 0 used
		// for close and cancel.
		setResult(Dialog.BUTTON_POSITIVE, resultIntent)
		dismiss()
	}

	private fun onNegativeClick(v: View) {
		setResult(Dialog.BUTTON_NEGATIVE, resultIntent)
		dismiss()
	}

	// Closing or cancelling the dialog reports result code 0
	private fun onNeutralClick(v: View) {
		setResult(0, resultIntent)
		dismiss()
	}

	override fun onCancel(dialog: DialogInterface) {
		// There is no dismiss here, because a cancel already closes the dialog.
		super.onCancel(dialog)
		setResult(0, resultIntent)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = Dialog(requireContext())

		// requestFeature must run before content is set, and the fragment attaches its view only
		// after onCreateDialog returns.
		dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
		// Touches outside are ignored, but the back button still cancels and reaches onCancel.
		dialog.setCanceledOnTouchOutside(false)

		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = AuthFlashcallDialogBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onStart() {
		super.onStart()

		val size = Point()
		dialog!!.window!!.windowManager.defaultDisplay.getSize(size)
		val dialogWindow = dialog?.window

		dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// The window is 90% of the display width, so 1080 px gives 972, and its height follows the
		// content.
		dialogWindow?.setLayout((size.x * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
		dialogWindow?.setGravity(Gravity.CENTER)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {

			okBtn.setOnClickListener {
				onPositiveClick(it)
			}

			rejectBtn.setOnClickListener {
				onNegativeClick(it)
			}

			closeBtn.setOnClickListener {
				onNeutralClick(it)
			}
		}
	}
}
