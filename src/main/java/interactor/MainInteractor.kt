/*
 * Gathers app-level logic in one place: config and alerts from the config repository, flags and
 * timestamps in the preference store, and account deletion keyed by the current user id. Each
 * alert is shown at most once, because the ids of shown alerts are kept as a string set in
 * preferences; getAlertForDisplay reads that set and updateAlertDisabled adds to it. The rate-app
 * and app-update prompts are throttled by a stored next-allowed time in epoch milliseconds. A
 * check that returns true, or the very first rate-app check, also writes that time, so these
 * checks are not pure queries.
 */
package interactor

import app.rx.SchedulerProvider as AppSchedulers
import di.factories.AppConfigRepository
import di.factories.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlin.random.Random
import ru.lorririx.volga.model.Alert
import ru.lorririx.volga.model.AppConfig

class MainInteractor @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val prefRepo: PreferenceStore,
    private val configRepo: AppConfigRepository
) {

    fun getAppConfig(): AppConfig {
        return configRepo.getAppConfig()
    }

    /**
     * Only the first alert in the config list is considered. If its id was already shown, nothing
     * is emitted, and the next alert is never tried.
     */
    fun getAlertForDisplay(): Maybe<Alert> {
        return Observable.zip(
            configRepo.getAlerts(),
            prefRepo.getStringSetSingle("pref_shown_alerts_ids").toObservable(),
            BiFunction<List<Alert>, Set<String>, List<Alert>> { alerts, shownIds -> filterAlerts(alerts, shownIds) }
        ).firstElement()
            .flatMap { if (it.isEmpty()) Maybe.empty() else Maybe.just(it.first()) }
            .subscribeOn(AppSchedulers.io())
    }

    fun updateAlertDisabled(alertId: Long): Completable {
        // Ids are stored as strings so they match the toString comparison in filterAlerts. Adding
        // an id that is already present leaves the set unchanged.
        return prefRepo.getStringSetSingle("pref_shown_alerts_ids")
            .map { ids -> ids.toMutableSet().apply { add(alertId.toString()) } }
            .flatMapCompletable { prefRepo.putStringSetAsync("pref_shown_alerts_ids", it) }
    }

    fun updateAppConfig(): Completable {
        return configRepo.updateAppConfig()
            .subscribeOn(AppSchedulers.io())
    }

    fun observeMapDebug(): Single<Boolean> = prefRepo.getBooleanSingle(PREF_MAP_DEBUG)

    fun isBmsMainEnabled(): Boolean = prefRepo.getBoolean2(PREF_BMS_MAIN)

    fun setBmsMainSetting(enabled: Boolean): Completable = prefRepo.putBooleanAsync(PREF_BMS_MAIN, enabled)

    fun setMapDebug(debug: Boolean): Completable = prefRepo.putBooleanAsync(PREF_MAP_DEBUG, debug)

    fun isMapSearchBarShown(): Boolean = prefRepo.getBoolean2(PREF_MAP_SEARCH_BAR, true)

    fun setMapSearchBarShown(shown: Boolean) = prefRepo.putBooleanSync(PREF_MAP_SEARCH_BAR, shown)

    fun shouldShowRateApp(): Boolean {
        val now = System.currentTimeMillis()
        val nextShowTime = prefRepo.getLong2(PREF_RATE_APP_SHOW_TIME, 0)

        return when {
            // On the first check, the first prompt is scheduled a random 1 to 9 days ahead
            // (nextInt's upper bound is exclusive), and nothing is shown now. For example, a draw
            // of 3 stores now + 259,200,000 ms.
            nextShowTime == 0L -> {
                val interval = Random.nextInt(1, 10) * PERIOD_1_DAY_MILLIS
                saveNextShowTime(interval)
                false
            }
            // When due, the prompt shows once and the next one is pushed 4 weeks out.
            // postponeRateApp and postponeRateAppLong later overwrite this with 24 or 36 weeks
            // from their own call time.
            now >= nextShowTime -> {
                saveNextShowTime(PERIOD_4_WEEKS_MILLIS)
                true
            }
            else -> false
        }
    }

    fun shouldShowAppUpdate(): Boolean {
        val now = System.currentTimeMillis()
        // Because now is the fallback, a missing key counts as due. The very first check returns
        // true and stores a time one week ahead.
        val nextShowTime = prefRepo.getLong2(KEY_APP_UPDATE_PREF, now)
        return if (now >= nextShowTime) {
            prefRepo.saveLong(KEY_APP_UPDATE_PREF, now + PERIOD_1_WEEK_MILLIS)
            true
        } else false
    }

    fun postponeRateApp() {
        saveNextShowTime(PERIOD_24_WEEKS_MILLIS)
    }

    fun postponeRateAppLong() {
        saveNextShowTime(PERIOD_36_WEEKS_MILLIS)
    }

    private fun saveNextShowTime(delayMillis: Long) {
        prefRepo.saveLong(PREF_RATE_APP_SHOW_TIME, System.currentTimeMillis() + delayMillis)
    }

    fun deleteAccount(): Completable {
        return authInteractor.getCurrentUserId()
            .flatMapCompletable { configRepo.deleteAccount(it) }
            .subscribeOn(AppSchedulers.io())
    }

    private fun filterAlerts(alerts: List<Alert>, shownIds: Set<String>): List<Alert> {
        val alert = alerts.firstOrNull()
        return if (alert != null && !shownIds.contains(alert.id.toString())) listOf(alert) else emptyList()
    }

    companion object {
        private const val PREF_BMS_MAIN = "pref_setting_bms_main"
        private const val PREF_MAP_DEBUG = "pref_map_debug"
        private const val PREF_MAP_SEARCH_BAR = "pref_show_map_search_bar"

        private const val PREF_RATE_APP_SHOW_TIME = "pref_rate_app_show_time"
        /**
         * 86,400,000 ms per day. The trailing L makes the product Long, so larger spans such as 36
         * weeks (21,772,800,000 ms) stay out of Int range.
         */
        private const val PERIOD_1_DAY_MILLIS = 1000 * 60 * 60 * 24L
        private const val PERIOD_1_WEEK_MILLIS = 7 * PERIOD_1_DAY_MILLIS

        private const val PERIOD_4_WEEKS_MILLIS = 4 * PERIOD_1_WEEK_MILLIS

        private const val PERIOD_24_WEEKS_MILLIS = 24 * PERIOD_1_WEEK_MILLIS
        private const val PERIOD_36_WEEKS_MILLIS = 36 * PERIOD_1_WEEK_MILLIS

        private const val KEY_APP_UPDATE_PREF = "pref_app_update_shown_time"
    }

}
