package app.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import ru.lorririx.volga.App

/**
 * The application as the Application and Context that storage, preferences and resources are opened with.
 */
@Module
class StorageModule {

    @Provides
    fun provideApplication(app: App): Application = app

    @Provides
    fun provideContext(app: App): Context = app
}
