/*
 * Lets the Dagger graph inject PushService, as ActivityModule does for screens.
 */
package app.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ru.lorririx.volga.services.push.PushService

@Module
abstract class ServiceModule {

    @ContributesAndroidInjector
    abstract fun pushService(): PushService
}
