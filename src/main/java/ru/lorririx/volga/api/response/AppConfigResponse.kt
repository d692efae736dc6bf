package ru.lorririx.volga.api.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.lorririx.volga.model.AppConfig

/**
 * @param supportEmail E-mail службы поддержки
 * @param yandexMapKey api-key для Я.карт
 * @param appmetricaKey api-key для AppMetrica
 * @param termsLink Ссылка на пользовательское соглашение
 * @param termsDeleteLink Условия удаления аккаунта
 * @param suggestionsFilter Фильтры для итемов в серчке
 * @param regionNewsUrl Ссылка на новостной канал региона
 */
data class AppConfigResponse(
    @SerializedName("support-email")
    val supportEmail: String? = null,

    @SerializedName("ymap_key")
    val yandexMapKey: String? = null,

    @SerializedName("appmetrica_key")
    val appmetricaKey: String? = null,

    @SerializedName("term_link")
    val termsLink: String? = null,

    @SerializedName("term_delete_link")
    val termsDeleteLink: String? = null,

    @SerializedName("geocoder_filter")
    val suggestionsFilter: String? = null,

    @SerializedName("tg_link")
    val regionNewsUrl: String? = null,

    @SerializedName("flash_call_enabled")
    val flashCallEnabled: String? = null,

    @SerializedName("show_bluetooth_modal")
    val beaconEnabled: String? = null,

    @SerializedName("stations_push_subscription")
    val stationsSubscriptionEnabled: String? = null

) {
    /**
     * Only suggestionsFilter is parsed here; the flag fields pass through as raw strings.
     */
    fun toAppConfig(): AppConfig {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps List<String>, which erasure would otherwise lose
        // at runtime.
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return AppConfig(
            supportEmail = supportEmail,
            yandexMapKey = yandexMapKey,
            appmetricaKey = appmetricaKey,
            termsLink = termsLink,
            termsDeleteLink = termsDeleteLink,
            suggestionsFilter = suggestionsFilter?.let {
                // The server sends this list as a JSON array inside a string. A missing or empty
                // string becomes emptyList(), and malformed JSON throws from Gson.
                gson
                    .fromJson<List<String>>(it, listType)

            } ?: emptyList(),
            regionNewsUrl = regionNewsUrl,
            flashCallEnabled = flashCallEnabled,
            beaconEnabled = beaconEnabled,
            stationsSubscriptionEnabled = stationsSubscriptionEnabled
        )
    }
}
