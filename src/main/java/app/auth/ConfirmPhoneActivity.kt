/*
 * Runs the verification-code screen shown after an SMS or flash call is sent. The fragment reads
 * the phone and auth response from its arguments, passes them to the injected AuthCodeViewModel,
 * and renders that view model's live data: the formatted phone, code, resend countdown, auth type
 * and account. A code reaches the presenter three ways: typed and submitted with the login button,
 * taken from an SMS consent result, or taken from the incoming number of a call caught by the
 * phone-state listener. The binding is created in onCreateView before the other lifecycle methods
 * use it. The SMS receiver registered in onViewCreated is unregistered in onDestroyView.
 */
package app.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.common.KeyboardUtils
import app.common.runSafely
import app.ui.binding.AuthCodeFragmentBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.lorririx.volga.model.auth.AccountEntity
import ru.lorririx.volga.model.auth.AuthResponse
import ru.lorririx.volga.ui.auth.AuthActivity
import ru.datapax.izhevsk.R

// After SMS/flash call is sent, user can inspect SMS and enter verification code.
class ConfirmPhoneActivity : BaseFragment<AuthCodeViewModel>() {
    /**
     * Setter injection stores the view model here; until it runs the presenter is null, which is
     * why every presenter call below is null-safe.
     */
    @Inject
    fun setPresenter(presenter: AuthCodeViewModel) {
        this.presenter = presenter
    }

    override fun getViewModel() = presenter
    /**
     * Read from the arguments on each access; null when the fragment was built without
     * buildArguments.
     */
    private val phoneArg: String?
        get() = arguments?.getString("extra_phone")
    private val authResponseArg: AuthResponse?
        get() = arguments?.getParcelable("extra_auth_response")

    /**
     * Lazy, so the same receiver instance is both registered and later unregistered; the weak
     * reference keeps the receiver from holding the fragment alive.
     */
    private val smsReceiver by lazy { SmsRetrieverReceiver(WeakReference(this)) }
    /**
     * A single listener instance, so stopListening detaches the same object that
     * startPhoneStateListening attached.
     */
    private val callStateListener = CallStateListener()

    private lateinit var binding: AuthCodeFragmentBinding
    private var presenter: AuthCodeViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindClickListeners()

        presenter?.formattedPhone?.observe(viewLifecycleOwner, Observer { formattedPhone ->
            binding.phoneLabel.text = formattedPhone
        })

        presenter?.codeLive?.observe(this, Observer { code ->
            setCode(code)
        })

        presenter?.countdownLive?.observe(this, Observer { timerValue ->
            setResendCodeTimeExpired(timerValue)
        })

        presenter?.accountLive?.observe(this, Observer<AccountEntity> { account ->
            (activity as? AuthActivity)?.finishWithAccount(account)
        })

        presenter?.onAuthStarted(phoneArg, authResponseArg)

        presenter?.codeSentLive?.observe(viewLifecycleOwner, Observer {
            // Each code-sent event starts SMS user consent with a null sender, so no sender filter
            // is applied.
            SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        })

        presenter?.authResponseLive
            ?.observe(viewLifecycleOwner, Observer { authResponse -> updateLabelsForAuthType(authResponse)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for this request code is handled here; every other result goes to
        // super.
        if (requestCode == 2545 /*SMS_CONSENT_REQUEST*/ && resultCode == Activity.RESULT_OK) {
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // Keeps the leading digits after the first ": ", so "Code: 1234 is valid" gives
            // "1234". If ": " is absent, substringAfter returns the whole message, and a message
            // starting with a letter yields an empty code that is still passed on.
            message?.substringAfter(": ")?.let {
                val onlyDigits =  it.takeWhile { c -> c.isDigit() }
                onlyDigits.let {
                    setCode(onlyDigits)
                    presenter?.confirmCode(onlyDigits)
                }
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthCodeFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each new view registers the receiver
        // again.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Call-state listening lasts only while the fragment is started; onStop detaches it.
        startPhoneStateListening()
        focusCodeField()
    }

    override fun onStop() {
        super.onStop()
        stopListening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(binding.toolbar)
            this?.supportActionBar?.title = ""
            this?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener {
            fragmentManager?.popBackStack()
        }

        // From API 33 the export flag can be passed; here the receiver is not exported, and
        // SEND_PERMISSION limits senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }


        binding.codeText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Login is enabled for any non-empty text; the length of the code is not checked.
                binding.loginBtn.isEnabled = s != null && s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun bindClickListeners() {
        binding.loginBtn.setOnClickListener {
            val code = binding.codeText.text.toString()
            presenter?.confirmCode(code)
        }
        binding.repeatSmsBtn.setOnClickListener {
            presenter?.resendCode()
        }
    }

    private fun startPhoneStateListening() {
        runSafely {
            val context = requireActivity().application
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Listening starts only on M and above with READ_PHONE_STATE granted (0 is
                // PERMISSION_GRANTED); otherwise nothing is registered.
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == 0) {
                    (requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                        .listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        }
    }

    private fun stopListening() {
        runSafely {
            (requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    inner class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // Events without a number are ignored. The first event with a number stops listening,
            // so autofillCode runs once per started period until onStart attaches the listener
            // again.
            if (incomingNumber.isNullOrEmpty()) {
                return
            }
            stopListening()
            presenter?.autofillCode(incomingNumber)
        }
    }

    private fun updateLabelsForAuthType(authResponse: AuthResponse) {
        // Push uses the same texts as SMS; unknown types leave the labels unchanged.
        when (authResponse.authType) {
            "Push", "SMS" -> {
                binding.hintLabel.setText(R.string.sms_code_label)
                binding.codeText.hint = getString(R.string.sms_code_hint)
            }
            "FlashCall" -> {
                binding.hintLabel.setText(R.string.flash_call_label)
                binding.codeText.hint = getString(R.string.flash_call_hint)
            }
            else -> {
            }
        }
    }

    /**
     * Update text field
     */
    private fun setCode(code: String) {
        binding.codeText.setText(code)
        // Moves the cursor to the end of the inserted code.
        binding.codeText.setSelection(binding.codeText.text.length)
    }

    private fun focusCodeField() {
        with(binding) {
            codeText.requestFocus()
            // The keyboard opens 100 ms after focus is requested; isAdded skips it if the fragment
            // was detached in the meantime.
            codeText.postDelayed({
                if (isAdded) KeyboardUtils.showKeyboard(codeText)
            }, 100)
        }
    }

    private fun setResendCodeTimeExpired(timerValue: Int) {
        // A positive value is the remaining seconds and keeps resend disabled; zero or below
        // enables it.
        binding.repeatSmsBtn.isEnabled = timerValue <= 0
        if (timerValue > 0) {
            with (timerValue) { binding.repeatSmsBtn.text = getString(R.string.sms_repeat_arg_btn, this.formatted()) }
        } else {
            binding.repeatSmsBtn.setText(R.string.sms_repeat_btn)
        }
    }

    /**
     * Formats seconds as mm:ss, for example 125 gives 2 and 5, so "02:05".
     */
    private fun Int.formatted(): String = String.format("%02d:%02d", this / 60, this % 60)

    companion object {
        /**
         * Builds the fragment arguments.
         *
         * @param phone phone number
         */
        fun buildArguments(phone: String, authResponse: AuthResponse) =
            Bundle().apply {
                // These keys must match the ones read by the phoneArg and authResponseArg getters.
                putString("extra_phone", phone)
                putParcelable("extra_auth_response", authResponse)
            }
    }
}
