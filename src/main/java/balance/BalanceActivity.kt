package balance

import android.os.Bundle
import app.balance.TargetIcActivity
import app.compat.ScopedActivity

/**
 * Screen.BalanceScreen: the balance and cards fragment on a screen of its own.
 */
class BalanceActivity : ScopedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TargetIcActivity())
                .commit()
        }
    }
}
