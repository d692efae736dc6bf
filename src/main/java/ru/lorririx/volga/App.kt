/*
 * On start it builds the Dagger component with the application, injects itself and so makes
 * androidInjector available to the components that ask for injection. After that it registers two
 * notification channels. Their ids come from string resources, so notifications posted elsewhere
 * must use the same resource ids.
 */
package ru.lorririx.volga

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.di.DaggerAppComponent
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import ru.datapax.izhevsk.R

/**
 * The application: builds the Dagger graph, through which activities, fragments and services are injected,
 * and creates the notification channels that pushes and app updates post to.
 */
class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // Must come first: androidInjector is lateinit and throws if it is read before injection.
        DaggerAppComponent.builder().setApp(this).build().inject(this)
        createNotificationChannels()
    }

    override fun androidInjector() = androidInjector

    private fun createNotificationChannels() {
        // Channels exist only from Android 8 (O); earlier versions post without them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Default importance for general pushes. Creating a channel that already exists on a later
        // start is allowed and keeps the importance it already has.
        manager.createNotificationChannel(
            NotificationChannel(getString(R.string.notification_channel_id), getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // The app-update channel has low importance, so its notifications make no sound.
        manager.createNotificationChannel(
            NotificationChannel(getString(R.string.notification_app_update_channel_id), getString(R.string.notification_app_update_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
    }
}
