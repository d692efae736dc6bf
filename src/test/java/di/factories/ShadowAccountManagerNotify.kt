package di.factories

import android.accounts.Account
import android.accounts.AccountManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * Robolectric's AccountManager shadow plus notifyAccountAuthenticated (not shadowed there; the real one needs the
 * system account service), which AccountProvider calls when it stores the passenger's account.
 */
@Implements(AccountManager::class)
class ShadowAccountManagerNotify : ShadowAccountManager() {
    @Implementation
    fun notifyAccountAuthenticated(account: Account): Boolean = true
}
