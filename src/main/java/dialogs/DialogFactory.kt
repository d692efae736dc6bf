/*
 * A confirmation dialog that, on OK, navigates to a screen that launches the intent from
 * IntentFactory, then finishes like ConfirmDialog. newInstance fills the shared builder with the
 * given title and message and fixed button labels. Its private builder makes the fragment an
 * instance of this class.
 */
package dialogs

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import app.navigation.FragmentNavigator
import app.navigation.IntentFactory
import app.navigation.Navigator
import app.navigation.Screen
import app.navigation.ScreenLaunch
import ru.datapax.izhevsk.R

class DialogFactory : ConfirmDialog() {

    /**
     * Navigation runs before super dismisses the dialog. navigator is set only once onAttach has
     * run.
     */
    override fun finishWithResult(result: Int) {
        if (result == Activity.RESULT_OK) {
            navigator.navigate(ScreenLaunch(Screen.IntentScreen(IntentFactory(requireContext()).createIntent())))
        }
        super.finishWithResult(result)

    }


    companion object {

        fun newInstance(titleRes: Int, messageRes: Int): DialogFragment {
            return DialogBuilder()
                .setTitleRes(titleRes)
                .setMessageRes(messageRes)
                .setOkRes(R.string.settings_dlg_ok_btn)
                .setCancelRes(R.string.settings_dlg_cancel_btn)
                .build()
        }

        private class DialogBuilder : AlertDialogs.Builder2<DialogBuilder>() {
            override fun createDialog(): DialogFragment {
                return DialogFactory()
            }
        }
    }

    private lateinit var navigator: Navigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = FragmentNavigator(this)
    }
}
