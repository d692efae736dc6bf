/*
 * Inflates its layout into itself and fills in the fixed message at construction. The button asks
 * the hosting BaseActivity to open the auth screen, so the view needs nothing from its host beyond
 * being placed in an activity of that type.
 */
package ru.lorririx.volga.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.BaseActivity
import app.navigation.Screen
import app.navigation.ScreenLaunch
import app.ui.binding.UnAuthViewBinding
import ru.datapax.izhevsk.R

/**
 * Shown in place of a signed-in user's content: says why, and its button opens sign-in.
 */
class UnAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding is public, so a host can reach or restyle the inflated views directly.
     */
    val binding: UnAuthViewBinding = UnAuthViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.unAuthText.setText(R.string.un_auth_view_text)
        // The context is cast with as?, so if the view sits in anything other than a BaseActivity
        // (a wrapped context, for example), a tap does nothing.
        binding.unAuthBtn.setOnClickListener {
            (context as? BaseActivity<*>)?.navigateTo(ScreenLaunch(Screen.AuthScreen()))
        }
    }
}
