/*
 * Shows one message screen whose text is a string resource id passed as an int extra. The
 * toolbar's up arrow closes the activity.
 */
package ru.lorririx.volga.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.MessageActivityBinding

class MessageActivity : AppCompatActivity() {

    private lateinit var binding: MessageActivityBinding

    /**
     * Yields -1 when the intent is null or the extra is absent, and onCreate treats -1 as no
     * message.
     */
    private val messageExtra: Int
        get() {
            return intent?.getIntExtra(EXTRA_MESSAGE, -1) ?: -1
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = MessageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The empty title leaves only the up arrow on the toolbar.
        supportActionBar?.setTitle("")

        val message = messageExtra
        // setText(int) resolves the value as a string resource id. With -1 the label keeps
        // whatever text the layout gives it.
        if (message != -1) binding.textLabel.setText(message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val EXTRA_MESSAGE = "extra_message"

    }

}
