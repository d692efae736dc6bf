package app.di

import android.content.Context
import app.api.ApiFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The one HTTP client every API is built on.
 */
@Module
class Connections {

    @Singleton
    @Provides
    fun provideHttpClient(context: Context): OkHttpClient = ApiFactory.createHttpClient(context)
}
