/*
 * Keeps the app's remote configuration in local preferences and serves it with built-in resource
 * defaults. updateAppConfig converts the ClientApi reply into an AppConfig and hands it to
 * LocalConfigSource, which writes each field to PreferenceStore. getAppConfig reads the same keys
 * synchronously. Until an update has completed, or whenever a stored value is blank or a stored
 * list is empty, each field comes from the app's string, array or bool resources.
 */
package di.factories

import android.app.Application
import app.common.ResourceProvider
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.model.Alert
import ru.lorririx.volga.model.AppConfig
import ru.datapax.izhevsk.R

class AppConfigRepository
@Inject constructor(private val api: ClientApi, private val localSource: LocalConfigSource)  {

    // Reads preferences on the calling thread with no network call; see buildAppConfig for the
    // fallback rules.
    fun getAppConfig(): AppConfig {
        return localSource.buildAppConfig()
    }

    fun getAlerts(): Observable<List<Alert>> {
        return api.getAlerts()
    }

    // Nothing is saved until the result is subscribed. It completes only after every preference
    // write finishes, and any API, mapping or write error fails it.
    fun updateAppConfig(): Completable {
        return api.getAppConfigs()
                .map {
                    it.toAppConfig()
                }
                .flatMapCompletable {
                    localSource.saveAppConfig(it)
                }
    }

    fun deleteAccount(userId: Long): Completable {
        // Any value the endpoint emits is dropped, so callers only learn of completion or the
        // error.
        return api.deleteAccount(LoginRequest(userId)).ignoreElements()
    }

    class LocalConfigSource
    @Inject constructor(private val prefRepo: PreferenceStore,
                        private val resourceManager: ResourceProvider) {

        // Flags are stored as text: with no usable stored value, the bool resource is turned into
        // "true" or "false" and used as the default.
        fun buildAppConfig(): AppConfig {
            return AppConfig(
                supportEmail = readStringPref(SUPPORT_EMAIL_KEY, R.string.support_email),
                yandexMapKey = readStringPref(YANDEX_MAP_KEY, R.string.yandex_maps_key),
                appmetricaKey = readStringPref(APPMETRICA_KEY, R.string.yandex_appmetrica_key),
                termsLink = readStringPref(TERMS_LINK_KEY, R.string.offerta_url),
                termsDeleteLink = readStringPref(TERMS_LINK_DETELE_KEY, R.string.offerta_delete_acc_url),
                suggestionsFilter = readListPref(SUGGESTIONS_FLITER, R.array.yandex_suggest_filter),
                regionNewsUrl = readStringPref(REGION_NEWS_URL, R.string.region_news_url),
                flashCallEnabled = readStringPrefOrDefault(FLASH_CALL_ENABLED,
                    resourceManager.boolean(R.bool.auth_flash_call_enabled).toString()),
                beaconEnabled = readStringPrefOrDefault(BEACON_ENABLED,
                    resourceManager.boolean(R.bool.ibeacon_enabled).toString()),
                stationsSubscriptionEnabled = readStringPrefOrDefault(STATIONS_SUBSCRIPTION_ENABLED,
                    resourceManager.boolean(R.bool.stations_subscription_enabled).toString()))
        }

        // All preferences are written in parallel
        fun saveAppConfig(config: AppConfig): Completable {
            // If one write fails, the merged Completable fails at once and disposes the others, so
            // some keys may hold new values while others keep old ones.
            return Completable.mergeArray(
                prefRepo.putStringAsync(SUPPORT_EMAIL_KEY, config.supportEmail),
                prefRepo.putStringAsync(YANDEX_MAP_KEY, config.yandexMapKey),
                prefRepo.putStringAsync(APPMETRICA_KEY, config.appmetricaKey),
                prefRepo.putStringAsync(TERMS_LINK_KEY, config.termsLink),
                prefRepo.putStringAsync(TERMS_LINK_DETELE_KEY, config.termsDeleteLink),
                prefRepo.putStringSetAsync(SUGGESTIONS_FLITER, config.suggestionsFilter.toSet()),
                prefRepo.putStringAsync(REGION_NEWS_URL, config.regionNewsUrl),
                prefRepo.putStringAsync(FLASH_CALL_ENABLED, config.flashCallEnabled),
                prefRepo.putStringAsync(BEACON_ENABLED, config.beaconEnabled),
                prefRepo.putStringAsync(STATIONS_SUBSCRIPTION_ENABLED, config.stationsSubscriptionEnabled))
        }

        private fun readStringPref(key: String, resId: Int): String {
            return readStringPrefOrDefault(key, resourceManager.string(resId))
        }

        // A blank stored value falls back to the default
        private fun readStringPrefOrDefault(key: String, defaultValue: String): String {
            // For example, stored "  x " returns "x", while stored "   " trims to empty and
            // returns defaultValue, which itself is not trimmed.
            return prefRepo.getString(key, defaultValue).trim().toString().ifEmpty { defaultValue }
        }

        private fun readListPref(key: String, arrayId: Int): List<String> {
            // An empty stored set yields the resource array instead, and the list follows the
            // set's iteration order.
            return prefRepo.getStringSet(key).toList().ifEmpty {
                resourceManager.stringArray(arrayId).toList()
            }
        }

        companion object {

            /**
             * Renaming any key makes previously saved values unreachable, so getAppConfig would
             * fall back to the resource default for that field.
             */
            private const val SUPPORT_EMAIL_KEY = "support_email_pref"
            private const val YANDEX_MAP_KEY = "yandex_maps_key_pref"
            private const val APPMETRICA_KEY = "appmetrica_key_pref"
            private const val TERMS_LINK_KEY = "terms_link_key_pref"
            private const val TERMS_LINK_DETELE_KEY = "terms_delete_link_key_pref"
            private const val SUGGESTIONS_FLITER = "suggestions_filter_key_pref"
            private const val REGION_NEWS_URL = "region_news_url_key_pref"
            private const val FLASH_CALL_ENABLED = "flash_call_enabled_key_pref"
            private const val BEACON_ENABLED = "beacon_enabled_key_pref"
            private const val STATIONS_SUBSCRIPTION_ENABLED = "stations_subscription_enabled_key_pref"

            /**
             * Builds the source by hand from an Application, without the injector.
             */
            fun create(application: Application): LocalConfigSource {
                return LocalConfigSource(
                    PreferenceStore(application),
                    ResourceProvider(application)
                )
            }
        }
    }
}
