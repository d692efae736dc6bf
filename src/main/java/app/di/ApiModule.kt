package app.di

import android.app.Application
import app.api.ApiFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.lorririx.volga.api.AuthApi
import ru.lorririx.volga.api.CardsApi
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.NIOKRApi
import ru.lorririx.volga.api.NewsApi
import ru.lorririx.volga.api.SchoolApi

@Module
class ApiModule {

    @Provides
    fun provideAuthApi(apiFactory: ApiFactory): AuthApi = apiFactory.getRegistrationApi()

    @Provides
    fun provideCardsApi(apiFactory: ApiFactory): CardsApi = apiFactory.getCardsApi()

    @Provides
    fun provideNiokrApi(apiFactory: ApiFactory): NIOKRApi = apiFactory.getNIOKRApi()

    @Provides
    fun provideNewsApi(apiFactory: ApiFactory): NewsApi = apiFactory.getNewsApi()

    /**
     * The one ApiFactory for the whole component. The API providers here are unscoped, so each
     * injection calls its getter on this same instance.
     */
    @Singleton
    @Provides
    fun providePreferencesStore(app: Application) = ApiFactory.create(app)

    @Provides
    fun provideSchoolApi(apiFactory: ApiFactory): SchoolApi = apiFactory.getSchoolApi()

    @Provides
    fun provideClientApi(apiFactory: ApiFactory): ClientApi = apiFactory.getClientApi()
}
