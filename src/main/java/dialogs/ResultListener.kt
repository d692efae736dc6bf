/*
 * Activity callback for ResultFragment results when no parent fragment exists.
 */
package dialogs

import android.content.Intent

interface ResultListener {
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
