package app.navigation

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import dialogs.AlertDialogs
import java.io.IOException
import ru.datapax.izhevsk.R
import ru.lorririx.volga.exception.ApiErrorException

/**
 * Reports an error to the user as a message dialog: the server's own message for an API error, a
 * no-connection text for a network failure, the error's message otherwise.
 */
class ErrorProcessor(private val context: Context, private val fragmentManager: FragmentManager) {

    fun process(throwable: Throwable) = report(throwable)

    fun processFatal(throwable: Throwable) = report(throwable)

    fun report(throwable: Throwable) {
        Log.e("ErrorProcessor", throwable.message, throwable)
        if (fragmentManager.isStateSaved) return
        AlertDialogs.MessageBuilder()
            .setTitleRes(R.string.error)
            .setMessage(messageFor(throwable))
            .show(fragmentManager, -1)
    }

    private fun messageFor(throwable: Throwable): String {
        val serverMessage = (throwable as? ApiErrorException)?.serverError?.message
        return when {
            !serverMessage.isNullOrEmpty() -> serverMessage
            throwable is IOException -> context.getString(R.string.error_no_connection)
            else -> throwable.message ?: context.getString(R.string.error)
        }
    }
}
