/*
 * Exposes each network API interface to Dagger by handing its construction to ApiFactory, with one
 * create method per interface.
 */
package app.di

import app.api.ApiFactory
import dagger.Module
import dagger.Provides
import ru.lorririx.volga.api.AuthApi
import ru.lorririx.volga.api.CardsApi
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.NIOKRApi
import ru.lorririx.volga.api.NewsApi
import ru.lorririx.volga.api.SchoolApi

@Module
class ApiModule {

    /**
     * These providers are unscoped, so every injection calls the factory again; whether instances
     * end up shared is decided inside ApiFactory.
     */
    @Provides
    fun provideAuthApi(apiFactory: ApiFactory): AuthApi = apiFactory.createAuthApi()

    @Provides
    fun provideCardsApi(apiFactory: ApiFactory): CardsApi = apiFactory.createCardsApi()

    @Provides
    fun provideNiokrApi(apiFactory: ApiFactory): NIOKRApi = apiFactory.createNiokrApi()

    @Provides
    fun provideNewsApi(apiFactory: ApiFactory): NewsApi = apiFactory.createNewsApi()

    @Provides
    fun provideSchoolApi(apiFactory: ApiFactory): SchoolApi = apiFactory.createSchoolApi()

    @Provides
    fun provideClientApi(apiFactory: ApiFactory): ClientApi = apiFactory.createClientApi()
}
