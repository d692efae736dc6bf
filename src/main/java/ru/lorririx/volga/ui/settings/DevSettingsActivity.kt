/*
 * A developer screen that picks which set of backend URLs the app uses, lets them be edited, and
 * toggles a map debug flag. View model LiveData sets the radio choice, the five URL fields and the
 * switch, and user changes go back through setUrlsType, onUrlChanged and setMapDebug. Closing is
 * two-step: finish() only hands the current URLs to onSaveUrls, and the screen actually closes
 * when refreshEvent fires or when restartEvent ends the process. The suppressWatchers flag is
 * shared between showSettings and every QueryWatcher, so values pushed from the view model are not
 * echoed back as edits.
 */
package ru.lorririx.volga.ui.settings

import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.common.ViewUtils
import app.api.UrlFactory
import app.ui.binding.DevSettingsActivityBinding
import javax.inject.Inject
import ru.datapax.izhevsk.R

class DevSettingsActivity: BaseActivity<SettingsViewModel>() {

    private var presenter: SettingsViewModel? = null
    private val viewModel: SettingsViewModel? @JvmName("settingsViewModel") get() = presenter
    private lateinit var binding: DevSettingsActivityBinding

    /**
     * True only while showSettings writes fields, which stops the watchers from reporting those
     * writes.
     */
    private var suppressWatchers = false

    override fun getViewModel(): SettingsViewModel? {
        return presenter
    }

    @Inject
    fun injectPresenter(presenter: SettingsViewModel) {
        this.presenter = presenter
    }

    private fun showSettings(urls: UrlFactory.Urls) {
        suppressWatchers = true
        binding.urlText.setText(urls.url)
        binding.authUrlText.setText(urls.authUrl)
        binding.cardsUrlText.setText(urls.cardsUrl)
        binding.schoolUrlText.setText(urls.schoolUrl)
        binding.niokrUrlText.setText(urls.niokrUrl)
        suppressWatchers = false
    }

    /**
     * Does not close the screen; closing waits for the refreshEvent or restartEvent observers
     * below. The Urls fields are passed in the same order showSettings reads them.
     */
    override fun finish() {
        viewModel?.onSaveUrls(
            UrlFactory.Urls(
                binding.urlText.text.toString(),
                binding.authUrlText.text.toString(),
                binding.cardsUrlText.text.toString(),
                binding.schoolUrlText.text.toString(),
                binding.niokrUrlText.text.toString()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DevSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        bindListeners()

        viewModel?.let { vm ->
            vm.typeData.observe(this, Observer {
                applyMode(it)
            })

            vm.urlsData.observe(this, Observer {
                showSettings(it)
            })

            vm.refreshEvent.observe(this, Observer {
                // Calls the base finish directly, which skips the override and avoids saving
                // again.
                super.finish()
            })

            vm.restartEvent.observe(this, Observer {
                // Closes the task's activities, then kills the process, so the app starts anew
                // with the saved settings.
                finishAffinity()
                Process.killProcess(Process.myPid())
            })

            vm.mapDebugData.observe(this, Observer {
                // Changing isChecked fires the switch listener, which sends the same value back
                // through setMapDebug.
                binding.mapDebugSwitch.isChecked = it
            })

            // Called only after every observer above is registered.
            vm.onStart()
        }

        // Only four fields get a path postfix; the niokr field gets none.
        binding.urlTextPostfix.text = SettingsViewModel.UrlPathType.API.path
        binding.authUrlTextPostfix.text = SettingsViewModel.UrlPathType.AUTH.path
        binding.cardsUrlTextPostfix.text = SettingsViewModel.UrlPathType.CARDS.path
        binding.schoolUrlTextPostfix.text = SettingsViewModel.UrlPathType.SCHOOL.path
    }

    /**
     * Reports only the new text, not which field changed it, and reports on each keystroke during
     * onTextChanged.
     */
    private inner class QueryWatcher : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!suppressWatchers) viewModel?.onUrlChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    private fun bindListeners() {
        binding.urlsRadioGroup.setOnCheckedChangeListener { radioGroup, i ->
            onModeRadioChecked(radioGroup, i)
        }

        binding.mapDebugSwitch.setOnCheckedChangeListener { compoundButton, b ->
            onDebugToggled(compoundButton, b)
        }

        // Each field gets its own watcher instance; all of them read the shared suppressWatchers
        // flag.
        binding.urlText.addTextChangedListener(QueryWatcher())
        binding.authUrlText.addTextChangedListener(QueryWatcher())
        binding.cardsUrlText.addTextChangedListener(QueryWatcher())
        binding.schoolUrlText.addTextChangedListener(QueryWatcher())
        binding.niokrUrlText.addTextChangedListener(QueryWatcher())
    }

    private fun onModeRadioChecked(radioGroup: RadioGroup, i: Int) {
        // Ids outside these four are ignored.
        when (i) {
            R.id.devRadio -> {
                viewModel?.setUrlsType(UrlFactory.Type.DEV)
            }
            R.id.preProdRadio -> {
                viewModel?.setUrlsType(UrlFactory.Type.PRE_PROD)
            }
            R.id.prodRadio -> {
                viewModel?.setUrlsType(UrlFactory.Type.PROD)
            }
            R.id.customRadio -> {
                viewModel?.setUrlsType(UrlFactory.Type.CUSTOM)
            }
        }
    }

    private fun onDebugToggled(compoundButton: CompoundButton, b: Boolean) {
        viewModel?.setMapDebug(b)
    }

    private fun applyMode(mode: UrlFactory.Type?) {
        // A null or DEV type selects the dev radio.
        val id = when (mode) {
            UrlFactory.Type.PROD -> R.id.prodRadio
            UrlFactory.Type.PRE_PROD -> R.id.preProdRadio
            UrlFactory.Type.CUSTOM -> R.id.customRadio
            else -> R.id.devRadio
        }
        // If this changes the selection, the group's listener runs and calls setUrlsType with the
        // matching type.
        binding.urlsRadioGroup.check(id)
        // The editable URL fields are shown only in CUSTOM mode.
        ViewUtils.setVisible(binding.customUrlsLayout, mode == UrlFactory.Type.CUSTOM)
    }
}
