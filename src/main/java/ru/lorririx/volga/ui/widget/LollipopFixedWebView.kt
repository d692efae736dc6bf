package ru.lorririx.volga.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The payment page's WebView. On Android 5.0/5.1 a WebView inflated with an AppCompat context
 * fails with Resources.NotFoundException; there it is created with a plain configuration context.
 */
class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(fixedContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(fixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(fixedContext(context), attrs, defStyleAttr)

    private companion object {
        fun fixedContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP until Build.VERSION_CODES.M) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
