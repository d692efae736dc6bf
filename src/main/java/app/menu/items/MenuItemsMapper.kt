package app.menu.items

import app.api.UrlFactory
import app.common.FeatureFlags
import app.common.ResourceProvider
import app.navigation.Screen
import interactor.MainInteractor
import javax.inject.Inject
import ru.datapax.izhevsk.R

/**
 * Builds the menu grid: settings, history, news, tariffs and blind mode, the terms page (from the app
 * config), and, unless the build is production-only, the developer settings, titled with the server
 * address in use (urls.url).
 */
class MenuItemsMapper @Inject constructor(
    private val resources: ResourceProvider,
    private val settingsInteractor: MainInteractor
) {

    fun map(urls: UrlFactory.Urls): List<MenuItem> {
        val items = mutableListOf(
            MenuItem(resources.getString(R.string.settings_dlg_ok_btn), 0, Screen.SettingsScreen),
            MenuItem(resources.getString(R.string.lay_history), 0, Screen.HistoryScreen),
            MenuItem(resources.getString(R.string.tutorial_news_title), 0, Screen.NewsScreen),
            MenuItem(resources.getString(R.string.menu_tariffs), R.drawable.ic_tariffs, Screen.TariffsScreen),
            MenuItem(resources.getString(R.string.menu_blind), R.drawable.ic_blind, Screen.RenviDorListScreen)
        )
        val termsLink = settingsInteractor.getAppConfig().termsLink
        if (!termsLink.isNullOrBlank()) {
            items += MenuItem(resources.getString(R.string.lay_offer), 0, Screen.WebViewScreen(termsLink))
        }
        if (!FeatureFlags.isProductionOnly()) {
            items += MenuItem(urls.url, 0, Screen.DevSettingsScreen)
        }
        return items
    }
}
