/*
 * An activity shows the settings screen with ProfilePresenter as its view model. onCreate inflates
 * the layout, wires buttons and switches to presenter calls, then observes the presenter's
 * LiveData to fill the labels, switch states and visibility. showAuthorised swaps between the
 * signed-in and signed-out sets of views. Presenter calls go through the nullable injected
 * viewModel and are skipped while it is null.
 */
package ru.lorririx.volga.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.common.setVisible
import app.navigation.Screen
import app.navigation.ScreenLaunch
import app.profile.ProfilePresenter
import app.ui.binding.SettingsActivityBinding
import javax.inject.Inject
import ru.datapax.izhevsk.R

/**
 * Settings (Screen.SettingsScreen): the signed-in phone, sign in / sign out / delete account, the
 * BMS-on-main and map search bar switches, the terms, the intro and the app version.
 */
class SettingsActivity : BaseActivity<ProfilePresenter>() {

    /**
     * The getter gets its own JVM name so that it doesn't clash with the getViewModel override
     * below.
     */
    @set:Inject
    @get:JvmName("viewModelValue")
    var viewModel: ProfilePresenter? = null

    override fun getViewModel() = viewModel

    private lateinit var binding: SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The switch listeners are already set when the observers write isChecked, so a presenter
        // value that flips a switch is also passed back through setShowEnabled or
        // setMarketingEnabled.
        bindListeners()

        viewModel?.let { vm ->
            vm.authState.observe(this) { showAuthorised(it) }
            vm.phone.observe(this) { binding.phoneLabel.text = it }
            vm.deviceInfo.observe(this) { binding.versionLabel.text = getString(R.string.settings_version_label, it) }
            // serviceElements decides whether the BMS row is shown at all, apart from the switch
            // state.
            vm.serviceElements.observe(this) { binding.bmsView.setVisible(it) }
            vm.showEnabled.observe(this) { binding.bmsSwitch.isChecked = it }
            vm.marketingEnabled.observe(this) { binding.searchBarSwitch.isChecked = it }
        }
    }

    private fun bindListeners() {
        // Signing in here is only a navigateBack on the presenter.
        binding.loginBtn.setOnClickListener { viewModel?.navigateBack() }
        binding.logoutBtn.setOnClickListener { viewModel?.showLogoutDialog() }
        binding.deleteAccountBtn.setOnClickListener { viewModel?.showDeleteAccountDialog() }
        binding.offertBtn.setOnClickListener { viewModel?.openTerms() }
        // The map terms open as an external ACTION_VIEW intent through the activity's own
        // navigation, not through the presenter.
        binding.offertYandexBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.yandex_terms_url)))
            navigateTo(ScreenLaunch(Screen.IntentScreen(intent)))
        }
        binding.tutorialIntroBtn.setOnClickListener { viewModel?.navigateHome() }
        binding.bmsSwitch.setOnCheckedChangeListener { _, checked -> viewModel?.setShowEnabled(checked) }
        binding.searchBarSwitch.setOnCheckedChangeListener { _, checked -> viewModel?.setMarketingEnabled(checked) }
    }

    /**
     * Signed in: the phone, sign out and delete account. Signed out: only sign in.
     */
    private fun showAuthorised(authorised: Boolean) {
        binding.loginBtn.setVisible(!authorised)
        binding.phoneTitle.setVisible(authorised)
        binding.phoneLabel.setVisible(authorised)
        binding.phoneDivider.setVisible(authorised)
        binding.logoutBtn.setVisible(authorised)
        binding.deleteAccountBtn.setVisible(authorised)
        binding.deleteAccountDivider.setVisible(authorised)
        binding.deleteAccountDivider2.setVisible(authorised)
    }
}
