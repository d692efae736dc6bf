/*
 * Provides a base activity that adds in-app updates, a rate dialog and user location tracking on
 * top of BaseActivity. The view model's check-update and rate-app events start the Play update
 * check and open the feedback dialog. Install-state callbacks then drive a download notification
 * and a snackbar whose action completes the update. MapKit location updates are subscribed in
 * onStart and dropped in onStop, and each fix goes to onUserLocationChanged, which by default
 * forwards it to the view model.
 */
package ru.lorririx.volga.ui.root

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.location.FilteringMode
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationStatus
import app.common.ViewUtils
import app.feedback.ui.FeedbackDialogFragment
import permissions.PermissionsService
import ru.datapax.izhevsk.R
import app.root.BaseViewModel

abstract class RootActivity2<T : BaseViewModel> : BaseActivity<T>() {

    companion object

    /**
     * The AppUpdateManager is created on first access, which is the listener registration in
     * onCreate.
     */
    private val modelLazy = lazy { AppUpdateManagerFactory.create(this) }

    private val model: AppUpdateManager
        get() = modelLazy.value

    /**
     * A single listener instance is kept so that onDestroy unregisters the same object onCreate
     * registered.
     */
    private val installStateListener = InstallStateUpdatedListener { state -> onInstallStateChanged(state) }

    private var locationManager: LocationManager? = null
    /**
     * The same listener object is passed to subscribe and unsubscribe, so stopLocationUpdates can
     * detach exactly what startLocationUpdates attached.
     */
    private val locationListener = LocationCallback()

    private var presenter: T? = null

    /**
     * Subclasses may override this. Every view-model call in this class uses safe calls, so a null
     * result skips registering observers, setting the permissions service and sending locations.
     */
    open override fun getViewModel(): T? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.registerListener(installStateListener)

        // Observers are bound to this activity's lifecycle, so they stop receiving events once it
        // is destroyed.
        getViewModel()?.checkUpdateEvent()?.observe(this, Observer {
            checkForUpdate()
        })

        getViewModel()?.rateAppEvent()?.observe(this, Observer {
            showRateDialog()
        })

        getViewModel()?.setPermissionsService(PermissionsService(this))
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so location is tracked only while the activity is visible.
        startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        stopLocationUpdates()
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so no install callback reaches a
        // destroyed activity.
        model.unregisterListener(installStateListener)
        super.onDestroy()
    }

    // region IN-APP UPDATE
    private fun onInstallStateChanged(state: InstallState) {
        // Statuses not listed here are ignored, so the notification posted on PENDING stays up
        // until DOWNLOADED, CANCELED or FAILED clears it.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                cancelDownloadNotification()
                showUpdateDownloadedSnackbar()
            }

            InstallStatus.PENDING -> showDownloadNotification()

            in listOf(InstallStatus.CANCELED, InstallStatus.FAILED) -> {
                cancelDownloadNotification()
            }
        }
    }

    private fun checkForUpdate() {
        ViewUtils.runSafely {
            // The update info is fetched asynchronously; the result is read only inside the
            // completion listener.
            model.appUpdateInfo.addOnCompleteListener { task ->
                ViewUtils.runSafely {
                    val res = task.result

                    val validUpdateStatus = listOf(
                            UpdateAvailability.UPDATE_AVAILABLE,
                            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)

                    // The update flow starts only for an available update or one already triggered
                    // by the developer. Every other availability value does nothing.
                    if (validUpdateStatus.contains(res.updateAvailability()))
                        model.startUpdateFlow(res, this, AppUpdateOptions.defaultOptions(0))
                }
            }
        }
    }

    private fun onSnackbarActionClicked(view: View) {
        // This installs the already downloaded update; the clicked view is not used.
        model.completeUpdate()
    }

    private fun showUpdateDownloadedSnackbar() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)!!
        // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it is
        // dismissed.
        val snackbar = Snackbar.make(rootView, R.string.app_update_downloaded, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.app_update_btn) { onSnackbarActionClicked(it) }
        snackbar.show()
    }

    private fun showDownloadNotification() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification is ongoing, so it cannot be swiped away. setProgress(0, 0, true) shows
        // an indeterminate bar because the download size is not tracked here.
        val builder = NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(getString(R.string.app_update_notification_msg))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker("")
                .setOngoing(true)
                .setProgress(0, 0, true)

        // A channel id is set only on Android O and later, where channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(getString(R.string.notification_app_update_channel_id))
        }

        // The id here matches the one in cancelDownloadNotification, which is what lets that
        // method remove this notification.
        nm.notify(99, builder.build())
    }

    private fun cancelDownloadNotification() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(99)
    }
    // endregion

    private fun showRateDialog() {
        val d = FeedbackDialogFragment()
        d.show(supportFragmentManager, "RateAppDialog")
    }

    // region LOCATION
    private fun startLocationUpdates() {
        // Any previous subscription is removed first, so a repeated start does not leave the old
        // manager subscribed after its reference is replaced.
        stopLocationUpdates()

        locationManager = MapKitFactory.getInstance().createLocationManager()
        locationManager?.resume()

        // The second argument evaluates to 10 * 1000 = 10000.
        locationManager?.subscribeForLocationUpdates(
                0.0,
                10 * 1000L,
                0.0,
                false,
                FilteringMode.OFF,
                locationListener)
    }

    private fun stopLocationUpdates() {
        // Before the first start, locationManager is null, so both calls do nothing.
        locationManager?.unsubscribe(locationListener)
        locationManager?.suspend()
    }

    protected open fun onUserLocationChanged(lat: Double, lon: Double) {
        getViewModel()?.updateUserLocation(lat, lon)
    }

    /**
     * It is an inner class so it can reach the activity's onUserLocationChanged hook; status
     * changes are ignored.
     */
    inner class LocationCallback : LocationListener {
        override fun onLocationUpdated(location: Location) {
            onUserLocationChanged(location.position.latitude, location.position.longitude)
        }

        override fun onLocationStatusUpdated(locationStatus: LocationStatus) {}
    }
    // endregion
}

/** RootActivity's name for its base. */
typealias BaseRootActivity<T> = RootActivity2<T>
