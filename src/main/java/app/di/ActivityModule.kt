/*
 * Registers a Dagger Android subcomponent for each screen listed, and includes
 * AndroidSupportInjectionModule so support-library fragments can be injected. The abstract methods
 * are never called; the return type alone names the class whose @Inject members are filled. For a
 * screen missing here, the inject call throws IllegalArgumentException because no injector factory
 * is bound for its class, so a new screen needs its own method.
 */
package app.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import app.auth.AuthFragment
import app.auth.ConfirmPhoneActivity
import app.balance.TargetIcActivity
import app.bms.BmsActivity
import app.feedback.ui.FeedbackDialogFragment
import app.payment.BeaconPaymentText
import balance.BalanceActivity
import news.NewsFragment
import newsfeed.NewsFeedActivity
import ru.lorririx.volga.ui.MessageActivity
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
import ru.lorririx.volga.ui.menu.MenuActivity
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
import ru.lorririx.volga.ui.widget.location.SelectLocationFragment

/**
 * The activities and fragments the graph injects (AndroidInjection / AndroidSupportInjection): every screen
 * is listed, also those with nothing to inject, since an unlisted one fails to inject.
 */
@Module(includes = [AndroidSupportInjectionModule::class])
abstract class ActivityModule {

    /**
     * Each ContributesAndroidInjector method yields its own subcomponent, which sees the bindings
     * of the graph that installs this module, so no per-screen module is declared.
     */
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun rootActivity(): RootActivity

    /**
     * AuthActivity holds AuthFragment for the phone step and, through navigateTo, can show the
     * confirm step in its place; AuthFragment and ConfirmPhoneActivity therefore have entries of
     * their own below.
     */
    @ContributesAndroidInjector
    abstract fun authActivity(): AuthActivity

    @ContributesAndroidInjector
    abstract fun bmsActivity(): BmsActivity

    /**
     * Opened by MapsPresenter.openBlindMode through Screen.RenviDorListScreen.
     */
    @ContributesAndroidInjector
    abstract fun renviDorListActivity(): RenviDorListActivity

    @ContributesAndroidInjector
    abstract fun blindRouteActivity(): BlindRouteActivity

    @ContributesAndroidInjector
    abstract fun blindScheduleActivity(): BlindScheduleActivity

    @ContributesAndroidInjector
    abstract fun schoolPassActivity(): SchoolPassActivity

    @ContributesAndroidInjector
    abstract fun historyActivity(): HistoryActivity

    @ContributesAndroidInjector
    abstract fun errorPaymentActivity(): ErrorPaymentActivity

    @ContributesAndroidInjector
    abstract fun tutorialActivity(): TutorialActivity

    @ContributesAndroidInjector
    abstract fun tutorialIntroActivity(): TutorialIntroActivity

    @ContributesAndroidInjector
    abstract fun addCardActivity(): AddCardActivity

    /**
     * These are the card-specific replenishment screens; the general cash and pass screens further
     * down are separate classes with separate entries.
     */
    @ContributesAndroidInjector
    abstract fun cardReplenishCashActivity(): CardReplenishCashActivity

    @ContributesAndroidInjector
    abstract fun cardReplenishPassActivity(): CardReplenishPassActivity

    @ContributesAndroidInjector
    abstract fun chooseCardActivity(): ChooseCardActivity

    @ContributesAndroidInjector
    abstract fun cardOperationsActivity(): CardOperationsActivity

    @ContributesAndroidInjector
    abstract fun stationsActivity(): StationsActivity

    /**
     * Reached from AuthFragment's settings row, which only non-production builds show.
     */
    @ContributesAndroidInjector
    abstract fun devSettingsActivity(): DevSettingsActivity

    @ContributesAndroidInjector
    abstract fun settingsActivity(): SettingsActivity

    @ContributesAndroidInjector
    abstract fun rideActivity(): RideActivity

    @ContributesAndroidInjector
    abstract fun menuActivity(): MenuActivity

    @ContributesAndroidInjector
    abstract fun newsItemActivity(): NewsItemActivity

    /**
     * NewsActivity and NewsFeedActivity come from different packages and each needs its own entry;
     * NewsFragment is listed with the fragments.
     */
    @ContributesAndroidInjector
    abstract fun newsActivity(): NewsActivity

    @ContributesAndroidInjector
    abstract fun newsFeedActivity(): NewsFeedActivity

    @ContributesAndroidInjector
    abstract fun balanceActivity(): BalanceActivity

    /**
     * Started for a result by MapsPresenter.openSearch; a BlindSchedule result comes back and its
     * route ids open in the route panel.
     */
    @ContributesAndroidInjector
    abstract fun searchRouteActivity(): SearchRouteActivity

    @ContributesAndroidInjector
    abstract fun searchItemActivity(): SearchItemActivity

    /**
     * General cash replenishment is a separate class from CardReplenishCashActivity above.
     */
    @ContributesAndroidInjector
    abstract fun replenishCashActivity(): ReplenishCashActivity

    @ContributesAndroidInjector
    abstract fun replenishPassActivity(): ReplenishPassActivity

    @ContributesAndroidInjector
    abstract fun tariffsActivity(): TariffsActivity

    @ContributesAndroidInjector
    abstract fun mobileCardOperationsActivity(): MobileCardOperationsActivity

    @ContributesAndroidInjector
    abstract fun operationsActivity(): OperationsActivity

    @ContributesAndroidInjector
    abstract fun scanActivity(): ScanActivity

    @ContributesAndroidInjector
    abstract fun mapsActivity(): MapsActivity

    /**
     * Opened from the map with a station's id and name through Screen.SubscriptionScreen.
     */
    @ContributesAndroidInjector
    abstract fun subscriptionActivity(): SubscriptionActivity

    @ContributesAndroidInjector
    abstract fun webViewActivity(): WebViewActivity

    @ContributesAndroidInjector
    abstract fun messageActivity(): MessageActivity

    @ContributesAndroidInjector
    abstract fun authFragment(): AuthFragment

    /**
     * ConfirmPhoneActivity, the confirm step after AuthFragment, needs an entry even though
     * AuthActivity may show that step in place of the fragment.
     */
    @ContributesAndroidInjector
    abstract fun confirmPhoneActivity(): ConfirmPhoneActivity

    @ContributesAndroidInjector
    abstract fun targetIcActivity(): TargetIcActivity

    /**
     * Fragments are injected through AndroidSupportInjection, which finds their injector via the
     * enclosing fragments, then the activity, then the application.
     */
    @ContributesAndroidInjector
    abstract fun historyFragment(): HistoryFragment

    @ContributesAndroidInjector
    abstract fun menuFragment(): MenuFragment

    @ContributesAndroidInjector
    abstract fun mapsFragment(): MapsFragment

    @ContributesAndroidInjector
    abstract fun selectLocationFragment(): SelectLocationFragment

    @ContributesAndroidInjector
    abstract fun newsFragment(): NewsFragment

    /**
     * A dialog fragment is injected like any other support fragment.
     */
    @ContributesAndroidInjector
    abstract fun feedbackDialogFragment(): FeedbackDialogFragment

    @ContributesAndroidInjector
    abstract fun beaconPaymentText(): BeaconPaymentText
}
