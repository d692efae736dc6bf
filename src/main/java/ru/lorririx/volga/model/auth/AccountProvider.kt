/*
 * Stores the signed-in user in Android's AccountManager and reads it back as an AccountEntity. The
 * first account of the configured type counts as the current one. Its name is the user id, the
 * phone is kept as user data under KEY_PHONE, and the token is kept under the "authtoken" type. A
 * cached entity avoids repeated lookups: addAccount fills it on success, and cleanAuthToken and
 * deleteAccount clear it, so other writes to AccountManager leave it stale.
 */
package ru.lorririx.volga.model.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.os.Build
import java.io.IOException

class AccountProvider(
    private val accountManager: AccountManager,
    private val accountType: String
) {

    companion object {
        private const val KEY_PHONE = "phone"
    }

    private var accountEntityCache: AccountEntity? = null

    @SuppressLint("NewApi") //version check occurs
    private fun addAccountInternal(accountEntity: AccountEntity): Boolean {
        // Stays true when the account already exists; only a fresh addAccountExplicitly call can
        // make it false.
        var result = true
        val account = Account(accountEntity.userId.toString(), accountType)

        if (!isAccountExists(account)) {
            result = accountManager.addAccountExplicitly(account, null, null)
        }

        // Phone and token are rewritten even for an existing account, so re-adding updates them.
        accountManager.setUserData(account, KEY_PHONE, accountEntity.phone)
        accountManager.setAuthToken(account, "authtoken", accountEntity.authToken)

        // notifyAccountAuthenticated exists only from API 23, which explains this check and the
        // lint suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            accountManager.notifyAccountAuthenticated(account)
        }

        return result
    }

    private fun gainAccountFromAccountManager(): Account? {
        return try {
            val accountList = accountManager.getAccountsByType(accountType)
            if (accountList.isNotEmpty()) {
                accountList[0]
            } else {
                null
            }
        } catch (ex: SecurityException) {
            // A missing permission to read accounts is treated the same as having no account.
            ex.printStackTrace()
            null
        }
    }

    private fun isAccountExists(account: Account): Boolean {
        val accounts = accountManager.getAccountsByType(account.type)
        for (c in accounts) {
            if (c == account) {
                return true
            }
        }
        return false
    }

    private fun mapAccountToEntity(account: Account): AccountEntity {
        val phone = accountManager.getUserData(account, KEY_PHONE)
        val authToken = accountManager.peekAuthToken(account, "authtoken")

        // Expects the account name to be the numeric user id; a non-numeric name makes toLong
        // throw.
        return AccountEntity(account.name.toLong(), account.type, authToken, phone)
    }

    fun addAccount(account: AccountEntity): Boolean {
        // Replaces the caller's type with this provider's accountType, so the cache matches the
        // stored account.
        val entity = AccountEntity(account.userId, accountType, account.authToken, account.phone)
        return addAccountInternal(entity).apply {
            if (this) {
                accountEntityCache = entity
            }
        }
    }

    fun cleanAuthToken() {
        gainAccountFromAccountManager()?.let { account ->
            accountEntityCache = null
            accountManager.setAuthToken(account, "authtoken", "")
        }
    }

    fun deleteAccount(): Boolean {
        // The cache is dropped even when no account is found or removal fails.
        accountEntityCache = null

        gainAccountFromAccountManager()?.let {
            val removedFuture = accountManager.removeAccount(it, null, null)

            return try {
                // Blocks until removal finishes; cancellation, IO or authenticator errors report
                // false.
                removedFuture.result
            } catch (ex: OperationCanceledException) {
                false
            } catch (ex: IOException) {
                false
            } catch (ex: AuthenticatorException) {
                false
            }
        }

        return false
    }

    fun getAccount(): AccountEntity? {
        if (accountEntityCache != null) {
            return accountEntityCache
        }

        gainAccountFromAccountManager()?.let {
            try {
                return mapAccountToEntity(it).apply {
                    accountEntityCache = this
                }
            } catch (ex: OperationCanceledException) {
                ex.printStackTrace()
                return null
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            } catch (ex: AuthenticatorException) {
                ex.printStackTrace()
                return null
            }
        }

        return null
    }

    fun getUserData(key: String): String? {
        return getAccount()?.toAccount()?.let {
            accountManager.getUserData(it, key)
        }
    }

    fun setUserData(key: String, value: String) {
        getAccount()?.toAccount()?.let {
            accountManager.setUserData(it, key, value)
        }
    }

}
