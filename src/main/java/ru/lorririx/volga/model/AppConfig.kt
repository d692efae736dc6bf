package ru.lorririx.volga.model

/**
 * Remote settings as the app keeps them. The flags stay strings ("true"/"false") as the server sends them.
 */
data class AppConfig(
    val supportEmail: String?,
    val yandexMapKey: String?,
    val appmetricaKey: String?,
    val termsLink: String?,
    val termsDeleteLink: String?,
    val suggestionsFilter: List<String>,
    val regionNewsUrl: String?,
    val flashCallEnabled: String?,
    val beaconEnabled: String?,
    val stationsSubscriptionEnabled: String?
)
