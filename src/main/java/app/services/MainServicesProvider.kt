/*
 * Builds the main screen's service list from a string array resource. It keeps the array's order
 * and maps each entry to a service item by comparing it with the service name strings.
 */
package app.services

import app.common.ResourceProvider
import interactor.MainInteractor
import javax.inject.Inject
import ru.lorririx.volga.model.AppConfig
import ru.lorririx.volga.ui.main.widget.MainServicesView
import ru.datapax.izhevsk.R

class MainServicesProvider @Inject constructor(
        private val settingsInteractor: MainInteractor,
        private val resources: ResourceProvider) {

    fun buildServices(): List<MainServicesView.ServiceItem> {
        val isBmsMainEnabled = settingsInteractor.isBmsMainEnabled()
        val appConfig: AppConfig = settingsInteractor.getAppConfig()
        val serviceElements = resources.getStringArray(R.array.service_elements)
        // Unknown entries are dropped. The BMS item appears only when it is enabled in settings.
        // Region news appears only when the app config has a URL, which the item carries.
        return serviceElements.mapNotNull { s ->
            when (s) {
                resources.getString(R.string.service_odnakassa) -> MainServicesView.ServiceItem.Odnakassa
                resources.getString(R.string.service_bms) -> if (settingsInteractor.isBmsMainEnabled()) MainServicesView.ServiceItem.Bms else null
                resources.getString(R.string.service_tariffs) -> MainServicesView.ServiceItem.Tariffs
                resources.getString(R.string.service_region_news) -> appConfig.regionNewsUrl?.let { MainServicesView.ServiceItem.RegionNews(it) }
                resources.getString(R.string.service_blind) -> MainServicesView.ServiceItem.Blind
                else -> null
            }
        }
    }
}
