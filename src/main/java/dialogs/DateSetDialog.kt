/*
 * A date picker dialog that reports a date only when the positive button is pressed.
 */
package dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface

open class DateSetDialog(
    context: Context,
    listener: DatePickerDialog.OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(
    context, null, year, month, dayOfMonth
) {
    /**
     * The superclass gets a null listener, so its own click handling reports nothing; this stored
     * copy is the only one called.
     */
    private val listener: OnDateSetListener? = listener

    override fun onClick(dialog: DialogInterface, which: Int) {
        super.onClick(dialog, which)
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
    }

}
