package app.navigation

import androidx.fragment.app.DialogFragment

/**
 * A request to show a dialog under tag. The request code comes back with the dialog's result; with replace
 * false, a dialog already shown under the tag stays and the new one is dropped.
 */
class DialogLaunch(
    val dialog: DialogFragment,
    val tag: String,
    val requestCode: Int = -1,
    val replace: Boolean = true
)
