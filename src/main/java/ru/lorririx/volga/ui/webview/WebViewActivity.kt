package ru.lorririx.volga.ui.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.base.BaseViewModel
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.navigation.ScreenLaunch
import app.ui.binding.WebViewActivityBinding
import dialogs.PaymentSuccessDialog

/**
 * Shows a web page. For a payment page, the page's result is read from the address it lands on:
 * a last path segment equal to the success address shows [PaymentSuccessDialog] and, once it is
 * closed, opens the success screen (or returns RESULT_OK to the caller when there is none); one
 * equal to the fail address opens the fail screen and closes this one (RESULT_CANCELED).
 */
class WebViewActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: WebViewActivityBinding

    /** Set when the page reached its success or fail address; later page events are ignored. */
    private var resultReached = false

    override fun getViewModel(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = PageClient()
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    /**
     * Returns true when [url] is the success or fail address (the page is then not loaded).
     */
    private fun checkResult(url: String?): Boolean {
        if (resultReached || url == null) return resultReached
        val segment = Uri.parse(url).lastPathSegment ?: return false
        when (segment) {
            intent.getStringExtra(EXTRA_SUCCESS_URL) -> onPaymentSuccess()
            intent.getStringExtra(EXTRA_FAIL_URL) -> onPaymentFail()
            else -> return false
        }
        return true
    }

    private fun onPaymentSuccess() {
        resultReached = true
        showDialog(DialogLaunch(PaymentSuccessDialog.newInstance(SpannableString("")), TAG_SUCCESS, SUCCESS_DIALOG_CODE))
    }

    /** The success dialog was closed (BaseActivity reports request code 99 here). */
    override fun onSpecialResult() {
        val successScreen = intent.getParcelableExtra<Screen<*>>(EXTRA_SUCCESS_SCREEN)
        if (successScreen != null) navigateTo(ScreenLaunch(successScreen))
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onPaymentFail() {
        resultReached = true
        intent.getParcelableExtra<Screen<*>>(EXTRA_FAIL_SCREEN)?.let { navigateTo(ScreenLaunch(it)) }
        finish()
    }

    private inner class PageClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            checkResult(request.url.toString())

        @Deprecated("Called below API 24")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = checkResult(url)

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            checkResult(url)
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_SUCCESS_URL = "extra_success_url"
        private const val EXTRA_SUCCESS_SCREEN = "extra_success_screen"
        private const val EXTRA_FAIL_URL = "extra_fail_url"
        private const val EXTRA_FAIL_SCREEN = "extra_fail_screen"
        private const val TAG_SUCCESS = "payment_success_dlg"
        private const val SUCCESS_DIALOG_CODE = 99

        /** A plain page (a receipt); position is kept with the address. */
        fun buildArguments(url: String?, position: Int): Bundle = Bundle().apply {
            putString(EXTRA_URL, url)
            putInt(EXTRA_POSITION, position)
        }

        /** A payment page with its success and fail addresses (last path segments) and screens. */
        fun buildArguments(
            url: String,
            successUrl: String,
            successScreen: Screen<*>?,
            failUrl: String,
            failScreen: Screen<*>?
        ): Bundle = Bundle().apply {
            putString(EXTRA_URL, url)
            putString(EXTRA_SUCCESS_URL, successUrl)
            putParcelable(EXTRA_SUCCESS_SCREEN, successScreen)
            putString(EXTRA_FAIL_URL, failUrl)
            putParcelable(EXTRA_FAIL_SCREEN, failScreen)
        }
    }
}
