/*
 * Reports whether any network known to ConnectivityManager is connected. Null networks or missing
 * network info count as not connected, and an empty network list gives false.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = cm.allNetworks
        return networks.any { it?.let { network ->
            cm.getNetworkInfo(network)?.isConnected ?: false

        } ?: false }
    }
}
