/*
 * Hosts the login flow started by the Android account manager. It first shows AuthFragment, and
 * swaps in ConfirmPhoneActivity as a fragment when navigation asks for that screen.
 * finishWithAccount hands the token bundle to the waiting AccountAuthenticatorResponse. It then
 * opens any screen passed in the extras and finishes.
 */
package ru.lorririx.volga.ui.auth

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import android.os.Bundle
import app.auth.AuthFragment
import app.auth.ConfirmPhoneActivity
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.AuthActivityBinding
import app.navigation.Screen
import app.navigation.ScreenLaunch
import ru.lorririx.volga.model.auth.AccountEntity
import ru.datapax.izhevsk.R

class AuthActivity : BaseActivity<BaseViewModel>() {

    private var presenter: BaseViewModel? = null

    private lateinit var binding: AuthActivityBinding

    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null

    private val screenExtra: Screen<*>?
        get() {
            return intent.getParcelableExtra(EXTRA_SCREEN)
        }

    override fun getViewModel(): BaseViewModel? = presenter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The account manager passes its response under this key. onRequestContinued reports that
        // the request is now being handled in this UI.
        accountAuthenticatorResponse = intent.getParcelableExtra("accountAuthenticatorResponse")
        accountAuthenticatorResponse?.onRequestContinued()
        // AuthFragment is added only on first creation, because after recreation the restored
        // fragment already occupies the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, AuthFragment())
                .commit()
        }
    }

    override fun navigateTo(screenLaunch: ScreenLaunch) {
        val screenClass = screenLaunch.screen.screenClass
        // The match is by class name. That screen is shown here as a fragment inside this activity
        // instead of being launched.
        if (screenClass?.name == ConfirmPhoneActivity::class.java.name) {
            showFragment(screenLaunch.screen.args)
        } else {
            super.navigateTo(screenLaunch)
        }
    }

    private fun showFragment(arguments: Bundle?) {
        val fragment = ConfirmPhoneActivity()
        fragment.setArguments(arguments)
        // The back stack entry lets Back return to the previous fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The keys are the account manager's authtoken, accountType and authAccount. The account name
     * is the user id as text, so 42 becomes "42".
     */
    fun finishWithAccount(account: AccountEntity) {
        val result = Bundle()
        result.putString("authtoken", account.authToken)
        result.putString("accountType", account.type)
        result.putString("authAccount", "${account.userId}")
        val response = accountAuthenticatorResponse
        response?.onResult(result)
        // The launching intent is returned unchanged as the result data.
        setResult(Activity.RESULT_OK, intent)

        val screen = screenExtra
        if (screen != null) {
            navigateTo(ScreenLaunch(screen))
        }
        finish()
    }

    companion object {

        private const val EXTRA_SCREEN = "extra_screen"

        /**
         * Builds the extras that screenExtra reads back. A null screen stores null, so nothing is
         * opened after login.
         */
        fun createArguments(screen: Screen<*>?): Bundle{
            val b = Bundle()
            b.putParcelable(EXTRA_SCREEN, screen)
            return b
        }

    }

}
