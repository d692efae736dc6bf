/*
 * Supplies app-wide objects to Dagger: account access, image decoding, payments, geocoding, icons,
 * resources and the Room database. Only the account provider and the database are singletons; the
 * other providers build a new object on each injection.
 */
package app.di

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.location.Geocoder
import androidx.room.Room
import app.common.GooglePayHelper
import app.common.ResourceProvider
import app.map3.ImageDecoder
import app.route.search.IconProvider
import com.google.android.gms.wallet.PaymentsClient
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Singleton
import ru.lorririx.volga.App
import ru.lorririx.volga.model.auth.AccountProvider
import ru.lorririx.volga.room.AppDatabase
import ru.datapax.izhevsk.R

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideAccountProvider(app: App, resourceProvider: ResourceProvider): AccountProvider {
        // The account type comes from a string resource, so this AccountProvider works with
        // whatever account type the build's resources define.
        val accountType = resourceProvider.getString(R.string.account_type)
        val manager = AccountManager.get(app)
        return AccountProvider(manager, accountType)
    }

    @Provides
    fun provideImageDecoder(app: Application): ImageDecoder {
        return ImageDecoder(app)
    }

    @Provides
    fun providePaymentsClient(context: Context): PaymentsClient {
        return GooglePayHelper.createPaymentsClient(context)
    }

    @Provides
    fun provideGeocoder(context: Context) = Geocoder(context, Locale.getDefault())

    @Provides
    fun provideImageLoader(app: Application, bitmapFactory: ImageDecoder) = IconProvider(app, bitmapFactory)

    @Provides
    fun provideResourceManager(app: Application): ResourceProvider = ResourceProvider(app)

    @Singleton
    @Provides
    fun provideDatabase(app: Application): AppDatabase {
        return Room.databaseBuilder(app, AppDatabase::class.java, "tcv_db")
            .fallbackToDestructiveMigration()
            .build()
    }
}
