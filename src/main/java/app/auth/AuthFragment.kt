package app.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import app.base.BaseFragment
import app.common.FeatureFlags
import app.common.KeyboardUtils
import app.common.setVisible
import app.navigation.Screen
import app.navigation.ScreenLaunch
import app.ui.binding.AuthPhoneBinding
import javax.inject.Inject
import permissions.PermissionsService

/**
 * The phone step of signing in, shown by AuthActivity: the number is typed in and a code is asked
 * for. The confirm step (ConfirmPhoneActivity) replaces this fragment in the same activity.
 */
class AuthFragment : BaseFragment<PhoneAuthViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue")
    var viewModel: PhoneAuthViewModel? = null

    override fun getViewModel() = viewModel

    private lateinit var binding: AuthPhoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(binding.toolbar)
            this?.supportActionBar?.title = ""
        }

        // The number counts as complete with all 11 digits of "+7 (912) 345-67-89"; until then
        // submitPhone refuses it with its own message.
        binding.phoneText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel?.isPhoneAuthEnabled = (s?.count { it.isDigit() } ?: 0) == PHONE_DIGITS
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.loginBtn.setOnClickListener {
            viewModel?.submitPhone(binding.phoneText.text.toString())
        }
        binding.ofertaLabel.setOnClickListener { viewModel?.openTerms() }

        // The URL set in use (authMethod) and the way to change it are for non-production builds.
        binding.devSettingsLayout.setVisible(!FeatureFlags.isProductionOnly())
        binding.devSettingsLayout.setOnClickListener {
            launchScreen(ScreenLaunch(Screen.DevSettingsScreen))
        }

        viewModel?.descriptionText?.observe(viewLifecycleOwner) { binding.phoneLabel.text = it }
        viewModel?.authMethod?.observe(viewLifecycleOwner) { binding.devSettingsLabel.text = it }
        viewModel?.authSuccess?.observe(viewLifecycleOwner) { KeyboardUtils.hideKeyboard(binding.phoneText) }

        viewModel?.onServiceReady(PermissionsService(requireActivity()))
    }

    /**
     * Screens go through the host activity, so AuthActivity can show the confirm step as a fragment
     * instead of starting it.
     */
    override fun launchScreen(screenLaunch: ScreenLaunch) {
        val host = activity as? BaseActivity<*>
        if (host != null) host.navigateTo(screenLaunch) else super.launchScreen(screenLaunch)
    }

    companion object {
        private const val PHONE_DIGITS = 11
    }
}
