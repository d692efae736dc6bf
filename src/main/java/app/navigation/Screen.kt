/*
 * Declares a sealed hierarchy of navigation targets, each naming an activity or fragment class
 * plus an argument Bundle that its constructor builds through a static helper of that class.
 * UrlScreen and IntentScreen pass no class and carry an Intent instead. Every target is
 * Parcelable, so it can be stored in a Parcel and rebuilt, even nested inside another target as a
 * parent. Singleton objects write and read one placeholder int and hand back their single
 * instance. Class targets parcel only their constructor values and rerun the constructor in their
 * Creator, so each writer and its Creator must keep the same positional field order.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.auth.ConfirmPhoneActivity
import balance.BalanceActivity
import items.Station2
import app.bms.BmsActivity
import external.ExternalTarget
import app.map2.SearchQuery
import newsfeed.NewsFeedActivity
import ru.lorririx.volga.model.Station as Stop
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.NewsItem
import ru.lorririx.volga.model.auth.AuthResponse
import ru.lorririx.volga.ui.auth.AuthActivity
import ru.lorririx.volga.ui.blind.route.BlindRouteActivity
import ru.lorririx.volga.ui.blind.routeslist.RenviDorListActivity
import ru.lorririx.volga.ui.blind.schedule.BlindScheduleActivity
import ru.lorririx.volga.ui.cards.add.AddCardActivity
import ru.lorririx.volga.ui.cards.choose.ChooseCardActivity
import ru.lorririx.volga.ui.cards.operations.CardOperationsActivity
import ru.lorririx.volga.ui.cards.replenish.CardReplenishCashActivity
import ru.lorririx.volga.ui.cards.replenish.CardReplenishPassActivity
import ru.lorririx.volga.ui.error.ErrorPaymentActivity
import ru.lorririx.volga.ui.history.HistoryActivity
import ru.lorririx.volga.ui.history.HistoryFragment
import ru.lorririx.volga.ui.maps.MapsActivity
import ru.lorririx.volga.ui.maps.MapsFragment
import ru.lorririx.volga.ui.menu.MenuFragment
import ru.lorririx.volga.ui.news.NewsActivity
import ru.lorririx.volga.ui.news.NewsItemActivity
import ru.lorririx.volga.ui.operations.OperationsActivity
import ru.lorririx.volga.ui.operations.card.MobileCardOperationsActivity
import ru.lorririx.volga.ui.replenish.cash.ReplenishCashActivity
import ru.lorririx.volga.ui.replenish.pass.ReplenishPassActivity
import ru.lorririx.volga.ui.ride.RideActivity
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.scan.ScanActivity
import ru.lorririx.volga.ui.school.SchoolPassActivity
import ru.lorririx.volga.ui.searchroute.SearchRouteActivity
import ru.lorririx.volga.ui.searchroute.stations.SearchItemActivity
import ru.lorririx.volga.ui.settings.DevSettingsActivity
import ru.lorririx.volga.ui.settings.SettingsActivity
import ru.lorririx.volga.ui.splash.SplashActivity
import ru.lorririx.volga.ui.station.StationsActivity
import ru.lorririx.volga.ui.subscription.SubscriptionActivity
import ru.lorririx.volga.ui.tariffs.TariffsActivity
import ru.lorririx.volga.ui.tutorial.TutorialActivity
import ru.lorririx.volga.ui.tutorial.intro.TutorialIntroActivity
import ru.lorririx.volga.ui.webview.WebViewActivity

/**
 * Base of every navigation target. Only subclasses write to a Parcel, and each writes only its own
 * constructor values. args, intent, clearStack and replaceCurrent are never parceled; the
 * constructor rebuilds them when a Creator calls it, so a change to a buildArgs call also applies
 * to screens restored from a Parcel. screenClass is null only for screens that navigate by intent.
 */
sealed class Screen<T>(
    val screenClass: Class<T>? = null,
    val args: Bundle? = null,
    val clearStack: Boolean = false,
    val replaceCurrent: Boolean = false,
    open val intent: Intent? = null
) : Parcelable{
    /**
     * Holds no CREATOR. When readParcelable restores a value, it reads the concrete class name
     * written by writeParcelable and looks up that class's own static CREATOR, so each concrete
     * subclass below declares one. Screen itself leaves writeToParcel abstract.
     */
    companion object {}

    /**
     * Subclasses that do not override this inherit 0.
     */
    override fun describeContents(): Int {
        // A zero bitmask declares that no file descriptors are among the parceled contents. None
        // of the write methods below writes one directly.
        return 0
    }

    /**
     * The only screen here with replaceCurrent set.
     */
    object SplashScreen : Screen<SplashActivity>(SplashActivity::class.java, replaceCurrent = true) {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashScreen> = Creator
        /**
         * Public here, while the class-based screens keep their Creator private. Either works,
         * because only the CREATOR field is looked up.
         */
        object Creator : Parcelable.Creator<SplashScreen> {
            /**
             * Reached after the reader has matched this class's name, so only this screen's own
             * payload is left to consume at the current read position.
             */
            override fun createFromParcel(parcel: Parcel): SplashScreen {
                // The value is discarded, but this read must stay paired with the writeInt(1)
                // below. Every singleton screen writes exactly one int and reads exactly one, so
                // data parceled after it stays aligned.
                parcel.readInt()
                // Returns the existing instance rather than a new one, so a restored SplashScreen
                // is still identical to SplashScreen and a when branch on it still matches.
                return SplashScreen
            }
            /**
             * Supplies a typed array of the requested size with every slot null, for the Parcel
             * framework to fill when it restores arrays of this screen.
             */
            override fun newArray(size: Int) = arrayOfNulls<SplashScreen>(size)
        }
        /**
         * The value 1 carries no meaning, because every reader discards it. Any single int would
         * do, as long as exactly one is written per singleton.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        /**
         * Explicit here, though singletons such as BalanceScreen inherit the same 0 from Screen.
         */
        override fun describeContents() = 0
    }
    /**
     * Only parentScreen is parceled; the args given to AuthActivity are recomputed from it on
     * restore.
     */
    class AuthScreen(val parentScreen: Screen<*>? = null): Screen<AuthActivity>(AuthActivity::class.java, args = AuthActivity.createArguments(parentScreen)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthScreen> = Creator
            /**
             * Private, so code reaches it only through CREATOR.
             */
            private object Creator : Parcelable.Creator<AuthScreen> {
                override fun createFromParcel(parcel: Parcel): AuthScreen{
                    // The parent is written with writeParcelable, which stores its class name
                    // before its fields, so any Screen subclass or null comes back. The class
                    // loader of AuthScreen is passed so the nested Screen classes can be resolved.
                    // A parent that has its own parent is parceled whole, recursively.
                    return AuthScreen(parcel.readParcelable<Screen<*>>(AuthScreen::class.java.classLoader))
                }
                override fun newArray(size: Int) = arrayOfNulls<AuthScreen>(size)
            }
        }
        /**
         * writeParcelable first writes the parent's class name and then lets the parent write its
         * own fields, so each nested layout is self-describing. A null parent is written as a null
         * name, which readParcelable returns as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(parentScreen, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * phone and authResponse are both required and feed ConfirmPhoneActivity.buildArguments. Both
     * are parceled, so the arguments can be rebuilt from them when the screen is restored.
     */
    class ConfirmPhoneScreen(
        val phone: String,
        val authResponse: AuthResponse
    ) : Screen<ConfirmPhoneActivity>(ConfirmPhoneActivity::class.java,
        ConfirmPhoneActivity.buildArguments(phone, authResponse)), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmPhoneScreen> = Creator
            private object Creator : Parcelable.Creator<ConfirmPhoneScreen> {
                /**
                 * Reads in the order writeToParcel writes: the phone string, then the AuthResponse
                 * body. The body is read with AuthResponse.CREATOR directly, with no class name or
                 * null marker, so authResponse can never be null here. readString()!! throws if
                 * phone comes back null.
                 */
                override fun createFromParcel(parcel: Parcel): ConfirmPhoneScreen = ConfirmPhoneScreen(
                    parcel.readString()!!, AuthResponse.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<ConfirmPhoneScreen>(size)
            }
        }
        /**
         * Parameter named out, like most writers below. Only the two constructor values are
         * written; the Bundle built from them is not.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(phone)
            // Written inline rather than through writeParcelable, so no class name precedes it.
            // The reader relies on exactly this layout.
            authResponse.writeToParcel(out, flags)
        }

        override fun describeContents() = 0
    }
    /**
     * The only screen here with clearStack set. It cannot vary per instance, because only
     * parentScreen is parceled and the flag comes from this constructor call.
     */
    class RootScreen(private val parentScreen: Screen<*>? = null): Screen<RootActivity>(RootActivity::class.java, clearStack = true, args = RootActivity.createArguments(parentScreen)), Parcelable {
        /**
         * Same pattern as AuthScreen: a static CREATOR on RootScreen, with a private Creator
         * behind it.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RootScreen> = Creator
            private object Creator : Parcelable.Creator<RootScreen> {
                /**
                 * The nested parent is read back through its recorded class name, using
                 * RootScreen's class loader. A RootScreen that holds an AuthScreen, which holds
                 * another screen, is therefore rebuilt one level at a time, innermost last.
                 */
                override fun createFromParcel(parcel: Parcel) = RootScreen(
                    parcel.readParcelable<Screen<*>>(RootScreen::class.java.classLoader)
                )
                override fun newArray(size: Int) = arrayOfNulls<RootScreen>(size)
            }
        }
        /**
         * parentScreen is private, so this write is the only place its value leaves the instance.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(parentScreen, flags)
        }
        override fun describeContents() = 0

    }

    /**
     * No arguments and no flags, so the class alone identifies the target. It uses the single
     * placeholder int layout of SplashScreen.
     */
    object BalanceScreen : Screen<BalanceActivity>(BalanceActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceScreen> = Creator
        object Creator : Parcelable.Creator<BalanceScreen> {
            override fun createFromParcel(parcel: Parcel): BalanceScreen {
                // The placeholder is discarded and the shared instance is returned, so identity
                // checks on BalanceScreen still hold after a restore.
                parcel.readInt()
                return BalanceScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<BalanceScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * screenClass here is a Fragment subclass rather than an activity. Screen's type parameter has
     * no bound, so fragments and activities share one hierarchy.
     */
    object MenuScreen : Screen<MenuFragment>(MenuFragment::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuScreen> = Creator
        object Creator : Parcelable.Creator<MenuScreen> {
            override fun createFromParcel(parcel: Parcel): MenuScreen {
                parcel.readInt()
                return MenuScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<MenuScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * text is optional. createArguments receives null when it is absent. There is no
     * describeContents override, so the 0 from Screen applies.
     */
    class ScanScreen(val text: String? = null): Screen<ScanActivity>(ScanActivity::class.java, args = ScanActivity.createArguments(text)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScanScreen> = Creator
            private object Creator : Parcelable.Creator<ScanScreen> {
                /**
                 * writeString and readString carry null, so a ScanScreen built without text is
                 * restored without text.
                 */
                override fun createFromParcel(parcel: Parcel) = ScanScreen(parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<ScanScreen>(size)
            }
        }
        /**
         * A null text is written as a null string, which the Creator's readString passes straight
         * back to the constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }
    }

    /**
     * fromSource is required and is the only value handed to RideActivity.createArguments.
     */
    class RideScreen(
        val fromSource: String
    ) : Screen<RideActivity>(RideActivity::class.java, args = RideActivity.createArguments(fromSource)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RideScreen> = Creator
            private object Creator : Parcelable.Creator<RideScreen> {
                /**
                 * fromSource is non-null. !! turns a missing string into a NullPointerException at
                 * restore time instead of passing null to RideActivity.buildArgs.
                 */
                override fun createFromParcel(parcel: Parcel) = RideScreen(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<RideScreen>(size)
            }
        }
        /**
         * Writes the single string the Creator reads. A screen restored from this Parcel therefore
         * calls createArguments with the same fromSource.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(fromSource)
        }
        override fun describeContents() = 0
    }

    /**
     * Same activity as StationsAltScreen. The two differ only in the Boolean passed to
     * StationsActivity.buildArgs: true here, false there.
     */
    object StationsScreen : Screen<StationsActivity>(StationsActivity::class.java, args = StationsActivity.createArguments(true)) {
        /**
         * The Boolean given to createArguments is fixed by this object's declaration, so it is
         * never parceled; only the placeholder int travels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StationsScreen> = Creator
        object Creator : Parcelable.Creator<StationsScreen> {
            override fun createFromParcel(parcel: Parcel): StationsScreen {
                parcel.readInt()
                return StationsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<StationsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Separate object from StationsScreen, though both open StationsActivity. Each has its own
     * class and CREATOR, so a restored value comes back as the same object that was written, and
     * the Boolean comes with it.
     */
    object StationsAltScreen : Screen<StationsActivity>(StationsActivity::class.java, args = StationsActivity.createArguments(false)) {
        @JvmField
        val CREATOR: Parcelable.Creator<StationsAltScreen> = Creator
        object Creator : Parcelable.Creator<StationsAltScreen> {
            override fun createFromParcel(parcel: Parcel): StationsAltScreen {
                parcel.readInt()
                return StationsAltScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<StationsAltScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * amount is passed unchanged to ReplenishCashActivity.newArgs, and the Bundle is rebuilt from
     * it on restore.
     */
    class ReplenishCashScreen(
        val amount: Long
    ) : Screen<ReplenishCashActivity>(ReplenishCashActivity::class.java, args = ReplenishCashActivity.newArgs(amount)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReplenishCashScreen> = Creator
            private object Creator : Parcelable.Creator<ReplenishCashScreen> {
                /**
                 * Written with writeLong and read with readLong, so the full 64-bit amount
                 * survives the round trip.
                 */
                override fun createFromParcel(parcel: Parcel) = ReplenishCashScreen(parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<ReplenishCashScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(amount)
        }
        override fun describeContents() = 0
    }

    /**
     * Unlike CardReplenishPassScreen, this carries no card id and no arguments, so it parcels as a
     * single placeholder.
     */
    object ReplenishPassScreen : Screen<ReplenishPassActivity>(ReplenishPassActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplenishPassScreen> = Creator
        object Creator : Parcelable.Creator<ReplenishPassScreen> {
            override fun createFromParcel(parcel: Parcel): ReplenishPassScreen {
                parcel.readInt()
                return ReplenishPassScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<ReplenishPassScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Targets MapsFragment. SearchPathScreen and MapsStopScreen target MapsActivity instead and
     * carry arguments.
     */
    object MapPickerScreen : Screen<MapsFragment>(MapsFragment::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<MapPickerScreen> = Creator
        object Creator : Parcelable.Creator<MapPickerScreen> {
            override fun createFromParcel(parcel: Parcel): MapPickerScreen {
                parcel.readInt()
                return MapPickerScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<MapPickerScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * NewsActivity and NewsFeedActivity come from different packages. The two objects are separate
     * classes, so a restored value keeps its own target.
     */
    object NewsScreen : Screen<NewsActivity>(NewsActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsScreen> = Creator
        object Creator : Parcelable.Creator<NewsScreen> {
            override fun createFromParcel(parcel: Parcel): NewsScreen {
                parcel.readInt()
                return NewsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<NewsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Same single placeholder layout as NewsScreen, with no arguments.
     */
    object NewsFeedScreen : Screen<NewsFeedActivity>(NewsFeedActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsFeedScreen> = Creator
        object Creator : Parcelable.Creator<NewsFeedScreen> {
            override fun createFromParcel(parcel: Parcel): NewsFeedScreen {
                parcel.readInt()
                return NewsFeedScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<NewsFeedScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Passes null as screenClass and supplies an ACTION_VIEW Intent built from url, so intent
     * rather than screenClass holds the target. The Intent is rebuilt from url on every
     * construction, including restore; only the string is parceled.
     */
    class UrlScreen(
        private val url: String
    ) : Screen<ExternalTarget>(null, intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UrlScreen> = Creator
            private object Creator : Parcelable.Creator<UrlScreen> {
                /**
                 * readString()!! throws if the string read back is null. url is a non-null
                 * constructor parameter, so writeToParcel never writes null.
                 */
                override fun createFromParcel(parcel: Parcel) = UrlScreen(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<UrlScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }
        override fun describeContents() = 0
    }

    /**
     * item is required. NewsItemActivity.newArgs builds the Bundle from it, and the whole item is
     * parceled so the Bundle can be rebuilt.
     */
    class NewsItemScreen(
        val item: NewsItem
    ) : Screen<NewsItemActivity>(NewsItemActivity::class.java, args = NewsItemActivity.newArgs(item)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NewsItemScreen> = Creator
            private object Creator : Parcelable.Creator<NewsItemScreen> {
                /**
                 * The NewsItem body is written inline with no null marker, like Card, SearchQuery,
                 * MapAreaCords and Station2 in the screens below. These values must be non-null.
                 */
                override fun createFromParcel(parcel: Parcel) = NewsItemScreen(NewsItem.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<NewsItemScreen>(size)
            }
        }
        /**
         * Delegates to NewsItem's own writer, so this screen's layout is exactly NewsItem's
         * layout. A change to NewsItem's parcel format changes this screen's format too.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            item.writeToParcel(out, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * Opens ChooseCardActivity with no arguments.
     */
    object ChooseCardScreen : Screen<ChooseCardActivity>(ChooseCardActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseCardScreen> = Creator
        object Creator : Parcelable.Creator<ChooseCardScreen> {
            override fun createFromParcel(parcel: Parcel): ChooseCardScreen {
                parcel.readInt()
                return ChooseCardScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<ChooseCardScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Opens AddCardActivity with no arguments.
     */
    object AddCardScreen : Screen<AddCardActivity>(AddCardActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<AddCardScreen> = Creator
        object Creator : Parcelable.Creator<AddCardScreen> {
            override fun createFromParcel(parcel: Parcel): AddCardScreen {
                parcel.readInt()
                return AddCardScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<AddCardScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * card is required and feeds CardOperationsActivity.createArgs.
     */
    class CardOperationsScreen(
        val card: Card
    ) : Screen<CardOperationsActivity>(CardOperationsActivity::class.java, args = CardOperationsActivity.createArgs(card)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardOperationsScreen> = Creator
            private object Creator : Parcelable.Creator<CardOperationsScreen> {
                /**
                 * parcelableCreator<Card>() fetches Card's creator through kotlinx.parcelize
                 * instead of a CREATOR property. It then reads the Card body that writeToParcel
                 * below writes inline.
                 */
                override fun createFromParcel(parcel: Parcel) = CardOperationsScreen(kotlinx.parcelize.parcelableCreator<Card>().createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<CardOperationsScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            card.writeToParcel(out, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * cardId is a required string and the only parceled value. CardReplenishPassScreen has the
     * same layout and differs only in its target activity and helper.
     */
    class CardReplenishCashScreen(
        val cardId: String
    ) : Screen<CardReplenishCashActivity>(CardReplenishCashActivity::class.java, args = CardReplenishCashActivity.createArgs(cardId)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardReplenishCashScreen> = Creator
            private object Creator : Parcelable.Creator<CardReplenishCashScreen> {
                /**
                 * readString()!! throws if cardId came back null.
                 */
                override fun createFromParcel(parcel: Parcel) = CardReplenishCashScreen(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<CardReplenishCashScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cardId)
        }
        override fun describeContents() = 0
    }

    /**
     * Same single-string layout as CardReplenishCashScreen, with
     * CardReplenishPassActivity.createArgs building the Bundle.
     */
    class CardReplenishPassScreen(
        val cardId: String
    ) : Screen<CardReplenishPassActivity>(CardReplenishPassActivity::class.java, args = CardReplenishPassActivity.createArgs(cardId)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardReplenishPassScreen> = Creator
            private object Creator : Parcelable.Creator<CardReplenishPassScreen> {
                override fun createFromParcel(parcel: Parcel) = CardReplenishPassScreen(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<CardReplenishPassScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cardId)
        }
        override fun describeContents() = 0
    }

    /**
     * Opens MapsActivity with createSearchPathsArgs. MapsStopScreen opens the same activity
     * through createStationArgs, so the two screens differ in which helper builds args.
     */
    class SearchPathScreen(
        val searchPathResults: SearchQuery
    ) : Screen<MapsActivity>(MapsActivity::class.java, args = MapsActivity.createSearchPathsArgs(searchPathResults)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchPathScreen> = Creator
            private object Creator : Parcelable.Creator<SearchPathScreen> {
                override fun createFromParcel(parcel: Parcel) = SearchPathScreen(SearchQuery.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<SearchPathScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            searchPathResults.writeToParcel(out, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * stop is nullable and is passed to createStationArgs as given, so a MapsStopScreen(null)
     * still has a Bundle built for it.
     */
    class MapsStopScreen(
        val stop: Stop?
    ) : Screen<MapsActivity>(MapsActivity::class.java, args = MapsActivity.createStationArgs(stop)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MapsStopScreen> = Creator
            private object Creator : Parcelable.Creator<MapsStopScreen> {
                /**
                 * A leading int marks presence. 0 means null with nothing after it; any other
                 * value means a Stop body follows and must be read next.
                 */
                override fun createFromParcel(parcel: Parcel) = MapsStopScreen(if(parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<MapsStopScreen>(size)
            }
        }
        /**
         * Example: a present stop writes 1 and then its fields, while a null stop writes only 0.
         * The Creator reads the marker first to choose between the two.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Stop bodies carry no class name, so this 0/1 marker is the only thing telling the
            // reader whether to call Stop.CREATOR.
            if(stop == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                stop.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * Activity-based history target. HistoryFragmentScreen below targets the fragment instead.
     */
    object HistoryScreen : Screen<HistoryActivity>(HistoryActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryScreen> = Creator
        object Creator : Parcelable.Creator<HistoryScreen> {
            override fun createFromParcel(parcel: Parcel): HistoryScreen {
                parcel.readInt()
                return HistoryScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<HistoryScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Targets HistoryFragment, a fragment class, and has no arguments.
     */
    object HistoryFragmentScreen : Screen<HistoryFragment>(HistoryFragment::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryFragmentScreen> = Creator
        object Creator : Parcelable.Creator<HistoryFragmentScreen> {
            override fun createFromParcel(parcel: Parcel): HistoryFragmentScreen {
                parcel.readInt()
                return HistoryFragmentScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<HistoryFragmentScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * bounds is required here, while the SearchItem screens below accept a null MapAreaCords.
     */
    class SearchRouteScreen(
        val bounds: MapAreaCords
    ) : Screen<SearchRouteActivity>(SearchRouteActivity::class.java, args = SearchRouteActivity.buildArgs(bounds)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchRouteScreen> = Creator
            private object Creator : Parcelable.Creator<SearchRouteScreen> {
                override fun createFromParcel(parcel: Parcel) = SearchRouteScreen(MapAreaCords.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<SearchRouteScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            bounds.writeToParcel(out, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * Only stop?.name reaches buildArgs, and it is null when stop is null. The whole Stop is still
     * parceled, so the name can be recomputed when the screen is restored.
     */
    class SearchItemFromStationScreen(
        val stop: Stop?,
        val bounds: MapAreaCords?
    ) : Screen<SearchItemActivity>(SearchItemActivity::class.java, args = SearchItemActivity.buildArgs(0, bounds, stop?.name)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchItemFromStationScreen> = Creator
            private object Creator : Parcelable.Creator<SearchItemFromStationScreen> {
                /**
                 * Two independent markers, each followed by its body only when nonzero, stop first
                 * and bounds second. Example: a null stop with bounds set is written as 0, then 1,
                 * then the MapAreaCords fields. The first test reads "== 0 means null" and the
                 * second "!= 0 means present"; both treat 0 as absent.
                 */
                override fun createFromParcel(parcel: Parcel) = SearchItemFromStationScreen(
                    if(parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() != 0) MapAreaCords.CREATOR.createFromParcel(parcel) else null
                )
                override fun newArray(size: Int) = arrayOfNulls<SearchItemFromStationScreen>(size)
            }
        }
        /**
         * Writes the stop block and then the bounds block, the order the Creator reads them in.
         * Example: with both present it writes 1, the stop fields, 1, the bounds fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(stop == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                stop.writeToParcel(out, flags)
            }
            if(bounds == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                bounds.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * Same fields and parcel layout as SearchItemFromStationScreen; the only difference is 1
     * instead of 0 as the first argument to buildArgs. The class name that writeParcelable records
     * keeps the two apart when they are restored.
     */
    class SearchItemToStationScreen(
        val stop: Stop?,
        val bounds: MapAreaCords?
    ) : Screen<SearchItemActivity>(SearchItemActivity::class.java, args = SearchItemActivity.buildArgs(1, bounds, stop?.name)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchItemToStationScreen> = Creator
            private object Creator : Parcelable.Creator<SearchItemToStationScreen> {
                /**
                 * The reads come in the same order and use the same two markers as in the From
                 * variant, so a Parcel written by this class's writeToParcel reads back field for
                 * field.
                 */
                override fun createFromParcel(parcel: Parcel) = SearchItemToStationScreen(
                    if(parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() != 0) MapAreaCords.CREATOR.createFromParcel(parcel) else null
                )
                override fun newArray(size: Int) = arrayOfNulls<SearchItemToStationScreen>(size)
            }
        }
        /**
         * Stop block first, bounds block second. Example: a stop with null bounds writes 1, the
         * stop fields, then 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(stop == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                stop.writeToParcel(out, flags)
            }
            if(bounds == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                bounds.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * buildArgs gets 2 and bounds, with no name argument, so only the area is passed on.
     */
    class SearchItemAreaScreen(
        val bounds: MapAreaCords?
    ) : Screen<SearchItemActivity>(SearchItemActivity::class.java, args = SearchItemActivity.buildArgs(2, bounds)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchItemAreaScreen> = Creator
            private object Creator : Parcelable.Creator<SearchItemAreaScreen> {
                /**
                 * One marker. 0 yields a null bounds; any other value means a MapAreaCords body
                 * follows.
                 */
                override fun createFromParcel(parcel: Parcel) = SearchItemAreaScreen(
                    if(parcel.readInt() == 0) null else MapAreaCords.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<SearchItemAreaScreen>(size)
            }
        }
        /**
         * Example: a null bounds writes a single 0, and a present one writes 1 followed by the
         * MapAreaCords fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(bounds == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                bounds.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * balance is optional and passed as is to OperationsActivity.newArgs.
     */
    class OperationsScreen(
        val balance: Balance?
    ) : Screen<OperationsActivity>(OperationsActivity::class.java, args = OperationsActivity.newArgs(balance)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OperationsScreen> = Creator
            private object Creator : Parcelable.Creator<OperationsScreen> {
                /**
                 * Same 0/1 presence layout as the Stop screens. MobileCardOperationsScreen parcels
                 * its nullable Balance the same way.
                 */
                override fun createFromParcel(parcel: Parcel) = OperationsScreen(
                    if(parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<OperationsScreen>(size)
            }
        }
        /**
         * Example: a null balance writes a single 0 and nothing more, so the reader must not call
         * Balance.CREATOR for it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(balance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                balance.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * Same nullable Balance and marker layout as OperationsScreen, but targets
     * MobileCardOperationsActivity.
     */
    class MobileCardOperationsScreen(
        val balance: Balance?
    ) : Screen<MobileCardOperationsActivity>(MobileCardOperationsActivity::class.java, args = MobileCardOperationsActivity.newArgs(balance)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MobileCardOperationsScreen> = Creator
            private object Creator : Parcelable.Creator<MobileCardOperationsScreen> {
                override fun createFromParcel(parcel: Parcel) = MobileCardOperationsScreen(
                    if(parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<MobileCardOperationsScreen>(size)
            }
        }
        /**
         * Marker before body, as in OperationsScreen. Changing the order on one side only would
         * make the reader treat Balance data as a marker.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if(balance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                balance.writeToParcel(out, flags)
            }
        }
        override fun describeContents() = 0
    }

    /**
     * Opens SchoolPassActivity with no arguments.
     */
    object SchoolPassScreen : Screen<SchoolPassActivity>(SchoolPassActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolPassScreen> = Creator
        object Creator : Parcelable.Creator<SchoolPassScreen> {
            override fun createFromParcel(parcel: Parcel): SchoolPassScreen {
                parcel.readInt()
                return SchoolPassScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<SchoolPassScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Opens SettingsActivity with no arguments. DevSettingsScreen below opens a separate activity.
     */
    object SettingsScreen : Screen<SettingsActivity>(SettingsActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsScreen> = Creator
        object Creator : Parcelable.Creator<SettingsScreen> {
            override fun createFromParcel(parcel: Parcel): SettingsScreen {
                parcel.readInt()
                return SettingsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<SettingsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * url may be null and position defaults to 0. Both are parceled, so a restored screen keeps
     * the same values.
     */
    class WebViewScreen(
        val url: String? = null,
        val position: Int = 0
    ) : Screen<WebViewActivity>(WebViewActivity::class.java, args = WebViewActivity.buildArguments(url, position)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebViewScreen> = Creator
            private object Creator : Parcelable.Creator<WebViewScreen> {
                /**
                 * The arguments are read string first, then int, matching writeToParcel. A null
                 * url round-trips as null.
                 */
                override fun createFromParcel(parcel: Parcel) = WebViewScreen(parcel.readString(), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<WebViewScreen>(size)
            }
        }
        /**
         * Example: WebViewScreen(null, 3) writes a null string and then 3. There is no
         * describeContents override, so the 0 from Screen is used.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeInt(position)
        }
    }

    /**
     * Also the fixed failScreen inside every WebViewBaseScreen subclass's arguments, so those
     * Bundles carry this object.
     */
    object ErrorPaymentScreen : Screen<ErrorPaymentActivity>(ErrorPaymentActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorPaymentScreen> = Creator
        object Creator : Parcelable.Creator<ErrorPaymentScreen> {
            override fun createFromParcel(parcel: Parcel): ErrorPaymentScreen {
                parcel.readInt()
                return ErrorPaymentScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<ErrorPaymentScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Opens TariffsActivity with no arguments.
     */
    object TariffsScreen : Screen<TariffsActivity>(TariffsActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffsScreen> = Creator
        object Creator : Parcelable.Creator<TariffsScreen> {
            override fun createFromParcel(parcel: Parcel): TariffsScreen {
                parcel.readInt()
                return TariffsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<TariffsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Opens RenviDorListActivity with no arguments.
     */
    object RenviDorListScreen : Screen<RenviDorListActivity>(RenviDorListActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<RenviDorListScreen> = Creator
        object Creator : Parcelable.Creator<RenviDorListScreen> {
            override fun createFromParcel(parcel: Parcel): RenviDorListScreen {
                parcel.readInt()
                return RenviDorListScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<RenviDorListScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * routesIds and direction both go to BlindRouteActivity.createArguments, and both are
     * parceled.
     */
    class BlindRouteScreen(
        val routesIds: List<Long>,
        val direction: Int
    ) : Screen<BlindRouteActivity>(BlindRouteActivity::class.java, args = BlindRouteActivity.createArguments(routesIds, direction)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlindRouteScreen> = Creator
            private object Creator : Parcelable.Creator<BlindRouteScreen> {
                /**
                 * Kotlin evaluates the arguments left to right, so the count and every long are
                 * consumed before direction is read. Example: [7, 9] with direction 1 is read as
                 * 2, then 7 and 9, then 1. A count of 0 or less makes an empty range and an empty
                 * list.
                 */
                override fun createFromParcel(parcel: Parcel) = BlindRouteScreen(
                    (0 until parcel.readInt()).map { parcel.readLong() },
                    parcel.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<BlindRouteScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Count first, because the list has no terminator and the reader needs to know how
            // many longs to consume.
            out.writeInt(routesIds.size)
            // One long per id, in list order, so the restored list keeps its order.
            routesIds.forEach { out.writeLong(it) }
            // Written after the ids, matching the reader, which takes direction last.
            out.writeInt(direction)
        }
        override fun describeContents() = 0
    }

    /**
     * station is a Station2 from the items package, a different type from the Stop alias used by
     * the map and search screens.
     */
    class BlindScheduleScreen(
        val station: Station2
    ) : Screen<BlindScheduleActivity>(BlindScheduleActivity::class.java, args = BlindScheduleActivity.createArguments(station)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlindScheduleScreen> = Creator
            private object Creator : Parcelable.Creator<BlindScheduleScreen> {
                /**
                 * Reads the Station2 body inline through its CREATOR, with no null marker.
                 */
                override fun createFromParcel(parcel: Parcel) = BlindScheduleScreen(Station2.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<BlindScheduleScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            station.writeToParcel(out, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * Opens BmsActivity with no arguments and uses the single placeholder layout.
     */
    object BmsScreen : Screen<BmsActivity>(BmsActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<BmsScreen> = Creator
        object Creator : Parcelable.Creator<BmsScreen> {
            override fun createFromParcel(parcel: Parcel): BmsScreen {
                parcel.readInt()
                return BmsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<BmsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * skipIntro is the only value passed to TutorialActivity.createArguments.
     */
    class TutorialScreen(
        val skipIntro: Boolean
    ) : Screen<TutorialActivity>(TutorialActivity::class.java, args = TutorialActivity.createArguments(skipIntro)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TutorialScreen> = Creator
            private object Creator : Parcelable.Creator<TutorialScreen> {
                /**
                 * skipIntro travels as an int, true as 1 and false as 0. Any nonzero value reads
                 * back as true.
                 */
                override fun createFromParcel(parcel: Parcel) = TutorialScreen(parcel.readInt() != 0)
                override fun newArray(size: Int) = arrayOfNulls<TutorialScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Example: true is written as 1; the reader treats any nonzero value as true.
            out.writeInt(if(skipIntro) 1 else 0)
        }
        override fun describeContents() = 0
    }

    /**
     * Opens TutorialIntroActivity with no arguments. TutorialScreen above carries a skipIntro flag
     * instead.
     */
    object TutorialIntroScreen : Screen<TutorialIntroActivity>(TutorialIntroActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialIntroScreen> = Creator
        object Creator : Parcelable.Creator<TutorialIntroScreen> {
            override fun createFromParcel(parcel: Parcel): TutorialIntroScreen {
                parcel.readInt()
                return TutorialIntroScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<TutorialIntroScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Opens DevSettingsActivity with no arguments.
     */
    object DevSettingsScreen : Screen<DevSettingsActivity>(DevSettingsActivity::class.java) {
        @JvmField
        val CREATOR: Parcelable.Creator<DevSettingsScreen> = Creator
        object Creator : Parcelable.Creator<DevSettingsScreen> {
            override fun createFromParcel(parcel: Parcel): DevSettingsScreen {
                parcel.readInt()
                return DevSettingsScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<DevSettingsScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * intent is both overridden here and passed to the base constructor, so both properties hold
     * the same Intent, which may be null.
     */
    class IntentScreen(
        override val intent: Intent?
    ) : Screen<ExternalTarget>(null, intent = intent), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntentScreen> = Creator
            private object Creator : Parcelable.Creator<IntentScreen> {
                /**
                 * readParcelable reads the class name written by writeParcelable and uses
                 * IntentScreen's class loader to find Intent's creator. A null name yields a null
                 * intent.
                 */
                override fun createFromParcel(parcel: Parcel) = IntentScreen(parcel.readParcelable(IntentScreen::class.java.classLoader))
                override fun newArray(size: Int) = arrayOfNulls<IntentScreen>(size)
            }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records a null, so a null intent round-trips as null.
            out.writeParcelable(intent, flags)
        }
        override fun describeContents() = 0
    }

    /**
     * Unlike UrlScreen and IntentScreen, this screen sets screenClass to ExternalTarget and passes
     * no intent.
     */
    object ExternalLinkScreen : Screen<ExternalTarget>(ExternalTarget::class.java) {
        /**
         * Has a screenClass but no arguments and no intent, so only the placeholder int is
         * parceled.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLinkScreen> = Creator
        object Creator : Parcelable.Creator<ExternalLinkScreen> {
            override fun createFromParcel(parcel: Parcel): ExternalLinkScreen {
                parcel.readInt()
                return ExternalLinkScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<ExternalLinkScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Targets the Fragment base class itself rather than a specific screen class.
     */
    object FragmentScreen : Screen<Fragment>(Fragment::class.java) {
        /**
         * Its type parameter is Fragment itself, with no arguments.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FragmentScreen> = Creator
        object Creator : Parcelable.Creator<FragmentScreen> {
            override fun createFromParcel(parcel: Parcel): FragmentScreen {
                parcel.readInt()
                return FragmentScreen
            }
            override fun newArray(size: Int) = arrayOfNulls<FragmentScreen>(size)
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    // Web payment page: "success" leads to successScreen, "fail" to the payment error screen
    sealed class WebViewBaseScreen(
        private val url: String,
        private val successScreen: Screen<*>? = null
    ) : Screen<WebViewActivity>(
        WebViewActivity::class.java,
        args = WebViewActivity.buildArguments(
            url,
            successUrl = "success",
            successScreen = successScreen,
            failUrl = "fail",
            failScreen = ErrorPaymentScreen
        )
    ) {

        /**
         * successScreen is not parceled. Each restore passes a fresh RootScreen() to the base, as
         * at construction.
         */
        class WebViewRootScreen(val url: String): WebViewBaseScreen(url, RootScreen()), Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebViewRootScreen> = Creator
                private object Creator : Parcelable.Creator<WebViewRootScreen> {
                    /**
                     * Only url is read. The base constructor then rebuilds args with "success"
                     * mapped to a new RootScreen and "fail" to ErrorPaymentScreen.
                     */
                    override fun createFromParcel(parcel: Parcel) = WebViewRootScreen(parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<WebViewRootScreen>(size)
                }
            }
            /**
             * successScreen is private to WebViewBaseScreen and is not a parameter of this class,
             * so url is all there is to write.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
            override fun describeContents() = 0
        }

        /**
         * Parcels only url. The RootScreen success target is rebuilt by the constructor, as in
         * WebViewRootScreen.
         */
        class WebViewUrlScreen(val url: String): WebViewBaseScreen(url, RootScreen()), Parcelable {
            /**
             * Same constructor arguments as WebViewRootScreen. The class is the only difference,
             * and writeParcelable records it, so a when on the type can still tell the two apart
             * after a restore.
             */
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebViewUrlScreen> = Creator
                private object Creator : Parcelable.Creator<WebViewUrlScreen> {
                    /**
                     * readString()!! throws if url came back null. The RootScreen success target
                     * is recreated by the constructor.
                     */
                    override fun createFromParcel(parcel: Parcel) = WebViewUrlScreen(parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<WebViewUrlScreen>(size)
                }
            }
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
            override fun describeContents() = 0
        }

        /**
         * No successScreen, so buildArguments receives null for it. Only the fail route to
         * ErrorPaymentScreen is set.
         */
        class WebViewPlainScreen(val url: String): WebViewBaseScreen(url), Parcelable {
            /**
             * Static CREATOR for WebViewPlainScreen.
             */
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebViewPlainScreen> = Creator
                private object Creator : Parcelable.Creator<WebViewPlainScreen> {
                    /**
                     * Rebuilt from url alone. The base constructor again supplies the default null
                     * successScreen and the ErrorPaymentScreen failScreen.
                     */
                    override fun createFromParcel(parcel: Parcel) = WebViewPlainScreen(parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<WebViewPlainScreen>(size)
                }
            }
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
            override fun describeContents() = 0
        }
    }

    /**
     * stationId and stationName feed SubscriptionActivity.createArguments. Both are parceled, and
     * they are the only fields used by equals, hashCode and toString.
     */
    class SubscriptionScreen(
        val stationId: Long,
        val stationName: String
    ) : Screen<SubscriptionActivity>(SubscriptionActivity::class.java, args = SubscriptionActivity.createArguments(stationId, stationName)), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionScreen> = Creator
            private object Creator : Parcelable.Creator<SubscriptionScreen> {
                /**
                 * Kotlin evaluates constructor arguments left to right, so readLong consumes
                 * stationId before readString takes the name. Swapping them would misread the
                 * Parcel.
                 */
                override fun createFromParcel(parcel: Parcel) = SubscriptionScreen(parcel.readLong(), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SubscriptionScreen>(size)
            }
        }
        override fun describeContents() = 0

        /**
         * Only this screen compares by value. The other class-based screens keep reference
         * equality, and the singleton objects are equal only to themselves. Two instances with the
         * same stationId and stationName are equal, and hashCode must agree with that.
         */
        override fun equals(other: Any?): Boolean {
            // An identity check first skips the field comparisons when the same instance is
            // compared with itself.
            if (this === other) {
                return true
            }
            // The is check also rejects null and every other Screen subclass, so a
            // SubscriptionScreen never equals a screen of another class.
            if (other !is SubscriptionScreen) {
                return false
            }
            if (stationId != other.stationId) {
                return false
            }
            // != on Strings calls equals, so the names are compared by content, not by reference.
            if (stationName != other.stationName) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines exactly the two fields used by equals. Example: stationId 2 hashes to 2, so
            // the result is 62 plus the hash of stationName. Int overflow wraps, which does not
            // matter for a hash.
            return stationId.hashCode() * 31 + stationName.hashCode()
        }

        /**
         * Shows only the two value fields. args and the base flags are left out.
         */
        override fun toString(): String {
            return "Subscription(stationId=$stationId, stationName=$stationName)"
        }

        /**
         * The Long comes first, then the name; the Creator reads in this order. readString()!!
         * throws if the name is missing.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Long is written before the string, as the Creator expects.
            out.writeLong(stationId)
            out.writeString(stationName)
        }
    }

}
