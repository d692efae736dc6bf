/*
 * Screen where the user enters a card number and a secret, then submits them through
 * AddCardViewModel. The card field runs through a MaskWatcher, which reports the unformatted value
 * and a completeness flag to the view model. The secret field pushes its whole text on each
 * change. When the view model's events fire, focus moves to the secret field, and a delete press
 * at its start edits the card field instead, so the two fields behave like one input.
 */
package ru.lorririx.volga.ui.cards.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.common.KeyboardUtils
import app.ui.binding.AddCardActivityBinding
import cards3.AddCardViewModel
import javax.inject.Inject
import mask.MaskWatcher
import ru.datapax.izhevsk.R

class AddCardActivity : BaseActivity<AddCardViewModel>() {

    /**
     * The getter gets another JVM name because a generated getViewModel() would clash with the
     * getViewModel() override below. Injection goes through the setter.
     */
    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: AddCardViewModel? = null
    override fun getViewModel() = viewModel

    private lateinit var binding: AddCardActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupViews()
        binding.cardText.requestFocus()
        viewModel?.events?.observe(this, Observer<Unit> {
            focusSecretField()
        })
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.showKeyboard(binding.cardText)
    }

    private fun setupViews() {
        with(binding) {
            val listener = MaskWatcher.install(cardText, getString(R.string.add_card_number_format), object : MaskWatcher.ValueListener {
                override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
                    viewModel?.setCardNumber(extractedValue, complete)
                }
            })
            // The mask's placeholder becomes the hint, so the empty field already shows the
            // expected format.
            cardText.hint = listener.placeholder()
            secretText.setOnKeyListener { _, keyCode, event -> handleBackspace(keyCode, event) }
            secretText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel?.secret = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            addBtn.setOnClickListener { onSubmitClick(it) }
        }
    }

    private fun focusSecretField() {
        binding.secretText.requestFocus()
    }

    private fun handleBackspace(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // only trigger for back/delete presses in the secret text box
            if (binding.secretText.selectionEnd == 0) {
                // empty cursor at start of text in a text box should act as a back press in the card text box
                val s = binding.cardText.text.subSequence(0, (binding.cardText.length() - 1).coerceAtLeast(0)).toString()
                // With "1234 5" this sets "1234 ". coerceAtLeast(0) keeps an empty card field at
                // end index 0 instead of -1.
                binding.cardText.setText(s)
                binding.cardText.requestFocus()
                // Returning true consumes the key event, so the secret field does not handle the
                // same press.
                return true
            }
        }
        return false
    }

    private fun onSubmitClick(v: View) {
        viewModel?.addCard()
    }
}
