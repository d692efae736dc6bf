/*
 * Root singleton-scoped Dagger graph built from seven modules; the builder takes the App instance
 * so it can be injected elsewhere, and inject fills the App's own fields.
 */
package app.di

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import ru.lorririx.volga.App

@Singleton
@Component(
    modules = [
        AppModule::class,
        ApiModule::class,
        Connections::class,
        StorageModule::class,
        ViewModelModule::class,
        ActivityModule::class,
        ServiceModule::class
    ]
)
interface AppComponent {

    @Component.Builder
    interface AppComponentBuilder {
        @BindsInstance
        fun setApp(app: App): AppComponentBuilder
        fun build(): AppComponent
    }

    fun inject(app: App)
}
