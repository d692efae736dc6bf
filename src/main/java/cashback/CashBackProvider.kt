package cashback

import javax.inject.Inject

/**
 * The cashback programme hook: the app registers the push token with it, clears a passenger's
 * cashback when the BMS set-up runs and everything on sign-out. No cashback service is part of
 * this build, so each call has nothing to do.
 */
class CashBackProvider @Inject constructor() {

    fun registerCashBack(token: String) {}

    fun clearCashBack(phone: String) {}

    fun clear() {}
}
