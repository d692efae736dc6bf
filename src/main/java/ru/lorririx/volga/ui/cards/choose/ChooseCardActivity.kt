/*
 * Screen that offers a choice between a bank card and a transport card and shows an alert line
 * with an icon in front of its text. The bank card button calls the view model's onCancel and the
 * transport card button calls its onNext. Either call is skipped while no view model has been
 * injected.
 */
package ru.lorririx.volga.ui.cards.choose

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.ui.binding.ChooseCardActivityBinding
import choosecard.ChooseCardViewModel
import javax.inject.Inject
import ru.datapax.izhevsk.R

class ChooseCardActivity : BaseActivity<ChooseCardViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: ChooseCardViewModel? = null
    override fun getViewModel() = viewModel

    private lateinit var binding: ChooseCardActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseCardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBlockedAlert()
        binding.bankCardButton.setOnClickListener { onCancelClick(it) }
        binding.transportCardButton.setOnClickListener { onNextClick(it) }
    }

    private fun showBlockedAlert() {
        // The leading spaces leave room for the icon span placed over the first character
        val icon = SpannableString("  " + getString(R.string.add_card_alert_label))

        val d = ContextCompat.getDrawable(this, R.drawable.ic_blocked)
        // If the drawable can't be loaded, the label still shows its text, just with two leading
        // spaces and no icon.
        if (d != null) {
            d.setBounds(0, 1, d.getIntrinsicWidth(), d.getIntrinsicHeight())
            val span = ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE)
            // The span covers only index 0, so the second space keeps a gap between the icon and
            // the text.
            icon.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        binding.alertLabel.text = icon
    }

    private fun onCancelClick(v: View) {
        viewModel?.onCancel()
    }

    private fun onNextClick(v: View) {
        viewModel?.onNext()
    }
}
