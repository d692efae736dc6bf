/*
 * Resolves the five base URLs the API layer uses by choosing an environment whose index is stored
 * in preferences. The fixed environments read their URLs from string resources, while the custom
 * one reads each URL from its own preference key and falls back to the production resource. A
 * production-only flag bypasses the stored choice entirely. Writers persist the custom URLs and
 * the selected type, and readers return the current set directly or wrap the same lookup in Rx
 * types.
 */
package app.api

import app.common.FeatureFlags
import app.common.ResourceProvider
import di.factories.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.datapax.izhevsk.R

class UrlFactory @Inject constructor(private val prefRepo: PreferenceStore, private val resourceManager: ResourceProvider) {
    companion object {
        /**
         * Holds the Type ordinal, so the enum's declaration order is part of the stored format:
         * reordering or inserting constants changes what saved values mean.
         */
        private const val URLS_TYPE = "urls_type_index"
        private const val API_CUSTOM_URL = "api_custom_url"
        private const val API_CUSTOM_AUTH_URL = "api_custom_auth_url"
        private const val API_CUSTOM_CARDS_URL = "api_custom_cards_url"
        private const val API_CUSTOM_SCHOOL_URL = "api_custom_school_url"
        private const val API_CUSTOM_NIOKR_URL = "api_custom_niokr_url"
    }

    /**
     * CUSTOM carries resource ids of 0, so resolveUrls is only meaningful for the other three;
     * urls sends CUSTOM to customUrls instead.
     */
    enum class Type(private val urlRes: Int,
                    private val authUrlRes: Int,
                    private val cardsUrlRes: Int,
                    private val schoolUrlRes: Int,
                    private val niokrUrlRes: Int) {
        /**
         * The NIOKR URL uses the same resource in every environment.
         */
        DEV(R.string.url_dev, R.string.auth_url_dev, R.string.cards_url_dev, R.string.school_url_dev, R.string.niokr_url),
        PRE_PROD(R.string.url_pre, R.string.auth_url_pre, R.string.cards_url_pre, R.string.school_url_pre, R.string.niokr_url),
        PROD(R.string.url, R.string.auth_url, R.string.cards_url, R.string.school_url, R.string.niokr_url),
        CUSTOM(0, 0, 0, 0, 0);

        fun resolveUrls(rm: ResourceProvider): Urls = Urls(
                rm.getString(urlRes),
                rm.getString(authUrlRes),
                rm.getString(cardsUrlRes),
                rm.getString(schoolUrlRes),
                rm.getString(niokrUrlRes))
    }

    /**
     * Used when nothing has been saved under URLS_TYPE.
     */
    private val defaultType: Type
        get() = if (FeatureFlags.isProductionDefault()) Type.PROD else Type.DEV

    /**
     * Each custom URL falls back to its production resource when its key is unset.
     */
    private val customAuthUrl: String
        get() = prefRepo.getString(API_CUSTOM_AUTH_URL, resourceManager.getString(R.string.auth_url))

    private val customCardsUrl: String
        get() = prefRepo.getString(API_CUSTOM_CARDS_URL, resourceManager.getString(R.string.cards_url))

    private val customNiokrUrl: String
        get() = prefRepo.getString(API_CUSTOM_NIOKR_URL, resourceManager.getString(R.string.niokr_url))

    private val customSchoolUrl: String
        get() = prefRepo.getString(API_CUSTOM_SCHOOL_URL, resourceManager.getString(R.string.school_url))

    private val customUrl: String
        get() = prefRepo.getString(API_CUSTOM_URL, resourceManager.getString(R.string.url))

    val customUrls: Urls
        get() = Urls(customUrl, customAuthUrl, customCardsUrl, customSchoolUrl, customNiokrUrl)

    val urls: Urls
        get() {
            // This flag wins over any saved type, including CUSTOM.
            if (FeatureFlags.isProductionOnly()) {
                return Type.PROD.resolveUrls(resourceManager)
            }

            // The saved index must lie in 0..3, or Type.values() throws; for example, a saved 3
            // selects CUSTOM and returns customUrls.
            val index = prefRepo.getInt(URLS_TYPE, defaultType.ordinal)
            val type = Type.values()[index]
            return if (type == Type.CUSTOM) customUrls else type.resolveUrls(resourceManager)
        }

    /**
     * Maps the same stored ordinal as urls but ignores the production-only flag, so it can report
     * a type that urls does not use.
     */
    fun observeType(): Single<Type> = prefRepo.getIntSingle(URLS_TYPE, defaultType.ordinal)
            .map { Type.values()[it] }

    /**
     * The writes are synchronous, so these values are stored before any following saveType call or
     * urls read.
     */
    fun saveCustomUrls(urls: Urls) {
        prefRepo.putStringSync(API_CUSTOM_URL, urls.url)
        prefRepo.putStringSync(API_CUSTOM_AUTH_URL, urls.authUrl)
        prefRepo.putStringSync(API_CUSTOM_CARDS_URL, urls.cardsUrl)
        prefRepo.putStringSync(API_CUSTOM_SCHOOL_URL, urls.schoolUrl)
        prefRepo.putStringSync(API_CUSTOM_NIOKR_URL, urls.niokrUrl)
    }

    /**
     * The returned Completable signals the end of this write, unlike the synchronous custom URL
     * writes.
     */
    fun saveType(type: Type): Completable = prefRepo.putIntAsync(URLS_TYPE, type.ordinal)
    /**
     * Defers the lookup until subscription, so the result reflects the preferences at that moment.
     */
    fun fetchUrls(): Single<Urls> = Single.fromCallable { urls }

    data class Urls(
            val url: String,
            val authUrl: String,
            val cardsUrl: String,
            val schoolUrl: String,
            val niokrUrl: String
    )
}
