/*
 * Shows a search field and a list of matching named items, fed by the view model's routes
 * LiveData, with sticky headers drawn over the list. The launch extras written by buildArgs and
 * read back by the three companion getters carry a mode, map bounds and an optional first query.
 * onCreate wires the list, attaches listeners, fills the field from the extras, adapts the screen
 * to the mode, and only then calls updateSearchParams. After that, every edit, item click and
 * location tap is forwarded to the view model, and each call is skipped while no presenter has
 * been injected.
 */
package ru.lorririx.volga.ui.searchroute.stations

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.common.KeyboardUtils
import app.common.ViewUtils
import app.ui.binding.SearchItemActivityBinding
import app.decoration.StickyHeaderDecoration
import app.model.NamedItem
import javax.inject.Inject
import permissions.PermissionsService
import ru.lorririx.volga.model.MapAreaCords
import ru.datapax.izhevsk.R
import search.SearchResultsAdapter
import search.SearchRouteViewModel

class SearchItemActivity : BaseActivity<SearchRouteViewModel>() {

    private var presenter: SearchRouteViewModel? = null
    /**
     * Read-only alias of presenter; the JvmName keeps its generated getter from clashing with the
     * getViewModel() override on the JVM.
     */
    private val viewModel: SearchRouteViewModel? @JvmName("viewModelValue") get() = presenter
    private lateinit var binding: SearchItemActivityBinding

    /**
     * One adapter instance is shared by the sticky header decoration, the click listener and
     * showResults, so all of them see the same items.
     */
    private val adapter = SearchResultsAdapter()

    override fun getViewModel(): SearchRouteViewModel? {
        return presenter
    }

    @Inject
    fun injectPresenter(presenter: SearchRouteViewModel) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchItemActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val linearLayoutManager = LinearLayoutManager(this)
        binding.stationsRecycler.layoutManager = linearLayoutManager

        val itemDecoration = StickyHeaderDecoration(adapter, linearLayoutManager)
        binding.stationsRecycler.addItemDecoration(itemDecoration)
        binding.stationsRecycler.adapter = adapter

        setupListeners()

        // Registered before the field is filled, so results produced by the first query can
        // already reach showResults.
        viewModel?.routes?.observe(this, Observer { list: List<NamedItem> ->
            showResults(list)
        })

        // setupListeners has already run, so this setText fires the TextWatcher: the view model
        // gets onSearchQueryChanged with the query, and the clear button shows.
        val query = getSearchQuery(intent)
        if (query != null) {
            binding.inputText.setText(query)
            // Puts the cursor after the prefilled text.
            binding.inputText.setSelection(query.length)
        }

        val searchMode = getSearchMode(intent)
        applyMode(searchMode)

        viewModel?.updateSearchParams(
            searchMode = searchMode,
            cords = getScreenBounds(intent),
            currentSearchQuery = binding.inputText.text.toString().trim()
        )
    }

    private fun setupListeners() {
        adapter.itemClickListener = { namedItem: NamedItem ->
            viewModel?.onSelectItem(namedItem)
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel?.onSearchQueryChanged(s.toString())
                // A null Editable counts as empty and hides the clear button.
                ViewUtils.setVisible(binding.clearBtn, s?.isNotEmpty() ?: false)
            }
        })
        binding.clearBtn.setOnClickListener {
            clearInput(binding.inputText)
        }
        binding.myLocationBtn.setOnClickListener {
            viewModel?.onChooseMyLocation(PermissionsService(this))
        }
    }

    // Mode 0 searches the departure stop, 1 the arrival stop, anything else a route.
    private fun applyMode(mode: Int) {
        // A missing mode extra reads as 0, so the default screen is departure search; only the
        // route branch hides the location button.
        when (mode) {
            0 -> {
                binding.titleLabel.text = getString(R.string.search_from_title)
                binding.inputText.hint = getString(R.string.from)
                binding.inputText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
            1 -> {
                binding.titleLabel.text = getString(R.string.search_to_title)
                binding.inputText.hint = getString(R.string.to)
                binding.inputText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
            else -> {
                binding.titleLabel.text = getString(R.string.search_route_title)
                binding.inputText.hint = getString(R.string.search_route_hint)
                binding.inputText.run {
                    // Limits typed characters to the listed set.
                    keyListener = DigitsKeyListener.getInstance("0123456789абвкмнпрАБВКМНПР.")
                    // The visible-password variation keeps the text unmasked and turns off
                    // keyboard word suggestions; set raw, so the key listener above stays.
                    setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
                // Only route mode hides the location controls; modes 0 and 1 leave them as the
                // layout defines.
                setLocationVisible(false)
            }
        }
    }

    private fun setLocationVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.myLocationBtn, visible)
        ViewUtils.setVisible(binding.myLocationDivider, visible)
    }

    private fun showResults(list: List<NamedItem>) {
        adapter.items = list
        // Non-empty results hide the empty label; an empty list shows it with text chosen by input
        // length.
        if (!list.isNullOrEmpty()) {
            ViewUtils.setVisible(binding.emptyLabel, false)
        } else {
            ViewUtils.setVisible(binding.emptyLabel, true)
            // Length counts untrimmed characters: "a" shows the empty-input prompt, while "ab"
            // with no matches shows the nothing-found label.
            if (binding.inputText.text.length < 2) {
                binding.emptyLabel.setText(R.string.search_empty_input_label)
            } else {
                binding.emptyLabel.setText(R.string.search_items_empty_label)
            }
        }
    }

    /**
     * Shows the spinner only while the list is empty, so earlier results stay visible during a new
     * search; the type argument is unused.
     */
    override fun showProgress(type: Int) {
        if (adapter.items.isNullOrEmpty()) {
            ViewUtils.setVisible(binding.progressBar, true)
            ViewUtils.setVisible(binding.emptyLabel, false)
        }
    }

    override fun hideProgress() {
        ViewUtils.setVisible(binding.progressBar, false)
    }

    private fun clearInput(text: EditText) {
        // Fires the TextWatcher, which sends "" to the view model and hides the clear button.
        text.setText("")
        text.requestFocus()
        KeyboardUtils.showKeyboard(text)
    }

    companion object {

        /**
         * Keys here must match the three getters below; query defaults to null, so the field
         * starts empty.
         */
        fun buildArgs(
            mode: Int,
            cords: MapAreaCords?,
            query: String? = null
        ): Bundle {
            return Bundle().apply {
                putParcelable("extra_screen_bounds", cords)
                putInt("extra_search_station_mode", mode)
                putString("extra_search_query", query)
            }
        }

        fun getScreenBounds(intent: Intent?): MapAreaCords? {
            return intent?.getParcelableExtra("extra_screen_bounds")
        }

        fun getSearchMode(intent: Intent?): Int {
            // A null intent or a missing extra both yield 0.
            return intent?.getIntExtra("extra_search_station_mode", 0) ?: 0
        }

        fun getSearchQuery(intent: Intent?): String? {
            return intent?.getStringExtra("extra_search_query")
        }

    }

}
