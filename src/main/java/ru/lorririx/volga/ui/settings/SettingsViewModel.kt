package ru.lorririx.volga.ui.settings

import androidx.lifecycle.MutableLiveData
import app.api.UrlFactory
import app.base.BaseViewModel
import app.common.SingleLiveEvent
import interactor.MainInteractor
import javax.inject.Inject

/**
 * Developer settings (DevSettingsActivity): which server address set the app uses (UrlFactory.Type),
 * the custom addresses, and map debugging. A changed type or changed custom addresses end in
 * restartEvent (APIs built earlier keep their address until the process starts again); otherwise
 * leaving the screen ends in refreshEvent.
 */
class SettingsViewModel @Inject constructor(
    private val urlFactory: UrlFactory,
    private val settingsInteractor: MainInteractor
) : BaseViewModel() {

    /** The path each custom address ends with; the screen shows it after the field. */
    enum class UrlPathType(val path: String) {
        API("client/"), AUTH("auth/"), CARDS("cards/"), SCHOOL("school/");

        fun strip(url: String) = url.removeSuffix(path)
        fun append(url: String) = if (url.endsWith(path)) url else url.trimEnd('/') + "/" + path
    }

    val typeData = MutableLiveData<UrlFactory.Type>()
    val urlsData = MutableLiveData<UrlFactory.Urls>()
    val mapDebugData = MutableLiveData<Boolean>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val restartEvent = SingleLiveEvent<Unit>()

    private var typeChanged = false
    private var urlsChanged = false

    fun onStart() {
        subscribe(urlFactory.observeType(), { typeData.value = it })
        val urls = urlFactory.customUrls
        urlsData.value = UrlFactory.Urls(UrlPathType.API.strip(urls.url), UrlPathType.AUTH.strip(urls.authUrl),
                UrlPathType.CARDS.strip(urls.cardsUrl), UrlPathType.SCHOOL.strip(urls.schoolUrl), urls.niokrUrl)
        subscribe(settingsInteractor.observeMapDebug(), { mapDebugData.value = it })
    }

    fun setUrlsType(type: UrlFactory.Type) {
        if (typeData.value == type) return
        typeChanged = true
        typeData.value = type
        subscribeCompletable(urlFactory.saveType(type), {})
    }

    fun onUrlChanged(text: String) {
        urlsChanged = true
    }

    fun setMapDebug(debug: Boolean) {
        subscribeCompletable(settingsInteractor.setMapDebug(debug), {})
    }

    /** Called when the screen is left: stores the custom addresses, then closes or restarts. */
    fun onSaveUrls(urls: UrlFactory.Urls) {
        val custom = typeData.value == UrlFactory.Type.CUSTOM
        if (custom && urlsChanged) {
            urlFactory.saveCustomUrls(UrlFactory.Urls(UrlPathType.API.append(urls.url), UrlPathType.AUTH.append(urls.authUrl),
                    UrlPathType.CARDS.append(urls.cardsUrl), UrlPathType.SCHOOL.append(urls.schoolUrl), urls.niokrUrl))
        }
        if (typeChanged || (custom && urlsChanged)) restartEvent.value = Unit else refreshEvent.value = Unit
    }
}
