package app.root

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.common.SingleLiveEvent
import app.navigation.DialogLaunch
import app.rx.SchedulerProvider
import dialogs.DeprecatedDialog
import interactor.MainInteractor
import interactor.PointPrefStore
import io.reactivex.Single
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService

/**
 * The view model RootActivity2 (so RootActivity and MapsActivity) works with, also named
 * app.root.BaseViewModel: asks for the update check and the rate-app dialog when the settings say
 * they are due, keeps the user's last position, and gives its subclasses the screen's lifecycle
 * under the usual names (BaseActivity calls saveChildState on create, dispatchCreate on start,
 * dispatchDestroy on stop).
 */
open class LocationViewModel(
    permissionInteractor: PermissionInteractor,
    private val settingsInteractor: MainInteractor,
    private val geoInteractor: PointPrefStore
) : app.base.BaseViewModel() {

    private val checkUpdate = SingleLiveEvent<Unit>()
    private val rateApp = SingleLiveEvent<Unit>()

    private var permissionsService: PermissionsService? = null

    fun checkUpdateEvent(): LiveData<Unit> = checkUpdate

    fun rateAppEvent(): LiveData<Unit> = rateApp

    fun setPermissionsService(service: PermissionsService) {
        permissionsService = service
    }

    fun updateUserLocation(lat: Double, lon: Double) {
        addDisposable { geoInteractor.savePoint(lat, lon).subscribe({ }, { }) }
    }

    open fun onCreate(savedInstance: Bundle?) {
        if (settingsInteractor.shouldShowAppUpdate()) checkUpdate.value = Unit
        if (settingsInteractor.shouldShowRateApp()) rateApp.value = Unit
        showServerAlert()
    }

    /**
     * Refreshes the app config and shows the first server alert not shown before (the dialog that asks
     * to update the app), once per alert.
     */
    private fun showServerAlert() {
        addDisposable {
            settingsInteractor.updateAppConfig().onErrorComplete()
                .andThen(settingsInteractor.getAlertForDisplay())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({ alert ->
                    dialogEvent.value = DialogLaunch(DeprecatedDialog(), "deprecated_alert")
                    addDisposable { settingsInteractor.updateAlertDisabled(alert.id).subscribe({ }, { }) }
                }, { })
        }
    }

    open fun onStart() {}

    open fun onStop() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun saveChildState(savedState: Bundle?) {
        super.saveChildState(savedState)
        onCreate(savedState)
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        onStart()
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()
        onStop()
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        onActivityResult(requestCode, resultCode, data)

    /**
     * Forwards the child's navigation, dialogs, errors and lifecycle through this model.
     */
    protected fun addChild(child: app.base.BaseViewModel) = observeViewModel(child)

    /**
     * Runs a permission request for the model's lifetime and hands its answer to onResult.
     */
    protected fun requestPermissions(request: Single<out PermissionResult>, onResult: (PermissionResult) -> Unit) {
        addDisposable { request.subscribe({ onResult(it) }, errorHandler) }
    }
}

/** RootActivity2 bounds its view model with this name. */
typealias BaseViewModel = LocationViewModel
