/*
 * Implements the Android account authenticator that AccountManager calls for this app's accounts.
 * Adding an account, or asking for a token when none is cached, returns a bundle holding an Intent
 * to AuthActivity. That Intent carries the AccountAuthenticatorResponse, so the sign-in screen can
 * report its result back to the waiting caller. When a token is cached, getAuthToken returns it at
 * once without showing any screen.
 */
package app.auth2

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import ru.lorririx.volga.ui.auth.AuthActivity

class AuthenticatorBinder(
        private val context: Context
) : AbstractAccountAuthenticator(context) {

    companion object {
        private const val userIdKey = "user_id"
    }

    /**
     * The account type, token type, features and options are ignored. The result bundle holds only
     * KEY_INTENT, so AccountManager starts the sign-in screen rather than an account being created
     * here.
     */
    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String?,
                            requiredFeatures: Array<String>?, options: Bundle): Bundle {
        val intent = Intent(context, AuthActivity::class.java)

        // The response travels with the Intent so AuthActivity can hand its result to whoever
        // called AccountManager.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, intent)
        }
    }

    /**
     * Returns null, so no result bundle is given. editProperties, getAuthTokenLabel,
     * updateCredentials and hasFeatures below do the same.
     */
    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle): Bundle? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? {
        return null
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String,
                              options: Bundle): Bundle {
        val manager = AccountManager.get(context)

        // peekAuthToken reads only the token already cached in AccountManager for this account and
        // token type.
        val authToken = manager.peekAuthToken(account, authTokenType)

        // TextUtils.isEmpty treats both null and "" as missing, so either case leads to the
        // sign-in Intent.
        return if (!TextUtils.isEmpty(authToken)) {
            // Account name, account type and token together form the success bundle that
            // AccountManager passes to the caller.
            Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, authToken)
            }

        } else {
            // No cached token: ask the user to sign in again
            val intent = Intent(context, AuthActivity::class.java)

            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

            return Bundle().apply {
                putParcelable(AccountManager.KEY_INTENT, intent)
            }
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        return null
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String,
                                   options: Bundle): Bundle? {
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<String>): Bundle? {
        return null
    }
}
