package ru.lorririx.volga.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.UnAuthViewBinding

/**
 * Shown in place of a screen's content while nobody is signed in (history tab, BMS): a text and a
 * sign-in button (unAuthBtn). Its callers only show and hide it.
 */
class UnAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: UnAuthViewBinding = UnAuthViewBinding.inflate(LayoutInflater.from(context), this)
}
