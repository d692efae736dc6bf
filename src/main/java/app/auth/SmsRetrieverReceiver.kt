/*
 * Handles the SMS Retriever broadcast. On a success status, it starts the consent intent the
 * broadcast carries from the weakly held ConfirmPhoneActivity. The result then returns to that
 * activity under REQUEST_CODE_SMS_PERMISSION.
 */
package app.auth

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

class SmsRetrieverReceiver internal constructor(private val fragmentRef: WeakReference<ConfirmPhoneActivity>) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // This line expects both the extras and the Status to be present and throws if either
            // is missing.
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status
            // Only SUCCESS is handled; other status codes, such as a timeout, are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val messageIntent = extras
                        .getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // If the activity has been collected, the safe call skips the launch
                        // entirely.
                        fragmentRef.get()?.startActivityForResult(messageIntent, REQUEST_CODE_SMS_PERMISSION)
                    } catch (e: ActivityNotFoundException) {
                        // If modal activity failed
                    }

                }
            }
        }
    }

    companion object {
        /**
         * The result of the consent activity comes back to ConfirmPhoneActivity with this request
         * code.
         */
        const val REQUEST_CODE_SMS_PERMISSION = 2545
    }
}
