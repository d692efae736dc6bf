/*
 * Builds a view intent that opens this app's store page. If either store package is installed, the
 * native link template is used, otherwise the web one. The template is formatted with the
 * application package name. FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is
 * not an activity.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ru.datapax.izhevsk.R

object PlayMarketHelper {
    fun createMarketIntent(context: Context): Intent {
        val packageName = context.applicationContext.packageName
        val linkTemplate = getMarketLinkRes(context)
        val marketUrl = context.getString(linkTemplate, packageName)
        return Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun getMarketLinkRes(context: Context) = if (isPackageInstalled(context, "com.android.vending") ||
            isPackageInstalled(context, "com.google.market")) R.string.play_market_native_link else R.string.play_market_web_link

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
