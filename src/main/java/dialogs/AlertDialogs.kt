/*
 * Opens a date picker, adds any DialogFragment under a tag, and collects title, message and button
 * texts into an arguments bundle for MessageDialog or ConfirmDialog. A date goes from
 * showDatePicker into createDatePicker, which raises it to the minimum and builds a PickerDialog.
 * When the positive button is pressed, updateCalendarDate writes the chosen day into that same
 * Calendar and then calls onDateSet. Builder2.show builds the fragment and passes it to
 * showDialogFragment under one shared tag.
 */
package dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import ru.datapax.izhevsk.R

class AlertDialogs {

    companion object DatePickerLauncher {

        /**
         * Adds no behaviour of its own; going through DateSetDialog makes the date callback fire
         * only on the positive button.
         */
        class PickerDialog(context: Context,listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) : DateSetDialog(context, listener, year, month, dayOfMonth)


        /**
         * Adds the dialog unless a fragment with the tag already exists and replace is false, in
         * which case nothing is committed. With replace true, the existing fragment is removed in
         * the same transaction, so at most one dialog per tag is shown.
         */
        fun showDialogFragment(
            dialog: DialogFragment,
            tag: String,
            requestCode: Int,
            fragmentManager: FragmentManager,
            replace: Boolean = true
        ) {
            val transaction = fragmentManager.beginTransaction()
            val existing = fragmentManager.findFragmentByTag(tag) as DialogFragment?
            if (existing == null || replace) {
                if (existing != null)
                    transaction.remove(existing)
                dialog.setTargetFragment(null, requestCode)
                transaction.add(dialog, tag)
                // Commits even after the host has saved its state, where commit() would throw; the
                // add can then be lost when that state is restored.
                transaction.commitAllowingStateLoss()
            }
        }


        /**
         * @param context Android app context
         * @param selectedDate Selected date
         * @param minDate Earliest date that can be chosen. By default, it is the current time.
         *        Pass 0 to show the picker without a minimum date.
         * @param onDateSet Click OK button callback. Receives the new selected date.
         * @param onDismiss Called when the dialog is dismissed
         */

        fun showDatePicker(context: Context,
                           selectedDate: Long, minDate: Long = System.currentTimeMillis(),
                           onDateSet: ((Long) -> Unit)? = null, onDismiss:
                           (()-> Unit)? = null) {
            // Starts at the current time. A selectedDate of Long.MIN_VALUE keeps it; any other
            // value is raised to at least minDate, so a date one day before minDate opens on
            // minDate's day.
            val date = Calendar.getInstance()
            if (selectedDate > Long.MIN_VALUE)
                date.timeInMillis = Math.max(selectedDate, minDate)

            // The listener captures this same Calendar, so the picked day overwrites it before
            // onDateSet reads its millis.
            val dialog = createDatePicker(context, date, minDate, DatePickerDialog.OnDateSetListener { _, year, month, day ->
                date.updateCalendarDate(onDateSet, year, month, day)
            })
            dialog.setOnDismissListener { onDialogDismissed(onDismiss, it) }
            dialog.show()
        }



        private fun createDatePicker(context: Context, calendar: Calendar, minDate: Long,
                                     listener: DatePickerDialog.OnDateSetListener): DatePickerDialog {
            val dialogContext = ContextThemeWrapper(context, R.style.AppTheme)
            // Clamped again so the picker never opens before the minimum, even when the current
            // time was kept.
            calendar.timeInMillis = Math.max(calendar.timeInMillis, minDate)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = PickerDialog(dialogContext, listener, year, month, day)
            // A minDate of 0 or below leaves the picker unbounded. Otherwise the limit moves back
            // to 00:00:00.000 of its day in the default zone, so a minDate of 14:30 today still
            // lets the user pick today.
            if (minDate > 0) {
                val minDateCalendar = Calendar.getInstance()
                minDateCalendar.timeInMillis = minDate
                minDateCalendar.set(Calendar.HOUR_OF_DAY, 0)
                minDateCalendar.set(Calendar.MINUTE, 0)
                minDateCalendar.set(Calendar.SECOND, 0)
                minDateCalendar.set(Calendar.MILLISECOND, 0)
                dialog.datePicker.minDate = minDateCalendar.timeInMillis
            }
            dialog.datePicker.calendarViewShown = false
            return dialog
        }

        /**
         * Sets the picked year, zero-based month and day, with hour, minute and second at zero,
         * then passes the epoch milliseconds on.
         */
        private fun Calendar.updateCalendarDate(onDateSet: ((Long) -> Unit)?, year: Int, month: Int, day: Int) {
            set(year, month, day, 0, 0, 0)
            onDateSet?.invoke(timeInMillis)
        }

        private fun onDialogDismissed(onDismiss: (() -> Unit)?, dialog: DialogInterface) {
            onDismiss?.invoke()
        }
    }

    class Builder : Builder2<Builder>() {
        override fun createDialog(): DialogFragment {
            return ConfirmDialog()
        }
    }

    class MessageBuilder : Builder2<MessageBuilder>() {
        override fun createDialog(): DialogFragment {
            return MessageDialog()
        }
    }

    /**
     * T is the concrete builder, so each setter returns it through an unchecked cast and chained
     * calls keep the subclass type. A resource id of 0 means unset.
     */
    abstract class Builder2<T : Builder2<T>> {

        private var title: String? = null
        private var titleRes = 0

        private var message: String? = null
        private var messageRes = 0

        private var okText: String? = null
        private var okRes = 0

        private var cancelText: String? = null
        private var cancelRes = 0

        private var arguments: Bundle? = null

        /**
         * Starts from arguments if present, else a new Bundle, and writes all eight keys, nulls
         * and zeros included. The keys must match the ones MessageDialog reads.
         */
        private fun buildArguments(): Bundle {
            val arg = arguments ?: Bundle()
            arg.putString("extra_title", title)
            arg.putString("extra_message", message)
            arg.putString("extra_ok_btn", okText)
            arg.putString("extra_cancel_btn", cancelText)

            arg.putInt("extra_title_res", titleRes)
            arg.putInt("extra_message_res", messageRes)
            arg.putInt("extra_ok_btn_res", okRes)
            arg.putInt("extra_cancel_btn_res", cancelRes)
            return arg
        }

        fun build(): DialogFragment {
            val dialog = createDialog()
            dialog.arguments = buildArguments()
            return dialog
        }

        protected abstract fun createDialog(): DialogFragment

        fun setTitle(title: String?): T {
            this.title = title
            return this as T
        }

        fun setTitleRes(titleRes: Int): T {
            this.titleRes = titleRes
            return this as T
        }

        fun setMessage(message: String?): T {
            this.message = message
            return this as T
        }

        fun setMessageRes(messageRes: Int): T {
            this.messageRes = messageRes
            return this as T
        }


        fun setOkRes(okRes: Int): T {
            this.okRes = okRes
            return this as T
        }


        fun setCancelRes(cancelRes: Int): T {
            this.cancelRes = cancelRes
            return this as T
        }

        /**
         * These Int overloads delegate to the Res setters, so setTitle(R.string.x) sets the
         * resource rather than the string.
         */
        fun setTitle(titleRes: Int): T = setTitleRes(titleRes)

        fun setMessage(messageRes: Int): T = setMessageRes(messageRes)

        fun setPositiveButton(okRes: Int): T = setOkRes(okRes)

        fun setNegativeButton(cancelRes: Int): T = setCancelRes(cancelRes)

        /**
         * Every builder uses this one tag with replace on, so showing a second dialog removes the
         * first.
         */
        fun show(fragmentManager: FragmentManager, requestCode: Int) {
            val dialog = build()
            DatePickerLauncher.showDialogFragment(dialog, "confirmation_dialog_tag", requestCode, fragmentManager)
        }
    }
}
