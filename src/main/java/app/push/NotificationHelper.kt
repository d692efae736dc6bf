/*
 * Posts a high-priority, auto-cancelling notification whose title and text come from the caller
 * and whose tap action is the given PendingIntent. show gets the system NotificationManager, asks
 * buildNotification for a configured builder and posts the built result under either the caller's
 * id or a random one.
 */
package app.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.Random
import javax.inject.Inject
import kotlin.math.abs
import ru.datapax.izhevsk.R

class NotificationHelper @Inject constructor(
    private val context: Context
) {
    fun show(
            id: Int? = null,
            channelId: String? = null,
            title: String? = null,
            text: String? = null,
            pendingIntent: PendingIntent,
            number: Int = 0
    ) {
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A null id yields a fresh random id, so each such call adds a separate notification
        // instead of replacing an earlier one. Reusing an id replaces that notification.
        notificationManager.notify(
                id ?: abs(Random().nextInt()),
                buildNotification(channelId, title, text, pendingIntent, number).build()
        )
    }

    private fun buildNotification(
        channelId: String?,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent,
        number: Int = 0
    ): NotificationCompat.Builder {
        // BigTextStyle repeats the text so that long messages can expand beyond a single line.
        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.notification))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        if (channelId != null) {
            builder.setChannelId(channelId)
        }
        // A count of zero or less leaves the badge number unset.
        if (number > 0) {
            builder.setNumber(number)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(context.getString(R.string.notification_channel_id))
        }
        return builder
    }
}
