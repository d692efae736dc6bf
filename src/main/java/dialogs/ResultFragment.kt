package dialogs

import android.content.Intent
import androidx.fragment.app.DialogFragment

/**
 * Позволяет передать результат фрагмента родительской активити или фрагменту
 * (если диалог находится во фрагменте)
 * */
open class ResultFragment : DialogFragment() {

    /**
     * A parent fragment takes precedence. Otherwise the activity gets the result only if it
     * implements ResultListener; if not, the result is dropped.
     */
    protected fun setResult(resultCode: Int, data: Intent? = null) {
        val parent = parentFragment
        if (parent != null) {
            parent.onActivityResult(targetRequestCode, resultCode, data)
        } else {
            (activity as? ResultListener)?.onResult(targetRequestCode, resultCode, data)
        }
    }
}
