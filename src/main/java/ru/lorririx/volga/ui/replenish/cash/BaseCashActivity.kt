/*
 * Shared screen for entering a cash amount, with a four-column grid of preset amounts, an amount
 * field and a submit button, all driven by a BasePresenter subclass supplied through getViewModel.
 * Data flows both ways: user edits and preset taps go to the presenter, and the presenter's
 * LiveData for presets, selection, amount text and button state update the views. isUpdatingText
 * keeps the two directions apart, so text pushed by the presenter is not reported back as user
 * input.
 */
package ru.lorririx.volga.ui.replenish.cash

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import cash.BasePresenter
import cash.PresetAdapter
import app.ui.binding.ReplenishCashActivityBinding
import app.decoration.GridSpacingDecoration
import app.common.KeyboardUtils
import app.common.dpToPx

abstract class BaseCashActivity<T : BasePresenter> : BaseActivity<T>() {

    private lateinit var binding: ReplenishCashActivityBinding

    private val adapter = PresetAdapter()
    /**
     * This is true only while setAmountText writes into the field, so afterTextChanged skips that
     * echo instead of looping it back into onAmountChanged.
     */
    private var isUpdatingText = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReplenishCashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupRecycler()
        bindAmountInput()
        // Observers use the activity as lifecycle owner, so updates arrive only while it is
        // started and are removed when it is destroyed.
        getViewModel()?.getPresets()?.observe(this, {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        })
        getViewModel()?.getSelectedPreset()?.observe(this, {
            adapter.setSelectedPosition(it)
            adapter.notifyDataSetChanged()
        })
        getViewModel()?.getAmountText()
            ?.observe(this, {
                setAmountText(it)
            })
        getViewModel()?.getButtonEnabled()
            ?.observe(this, {
                binding.completeBtn.isEnabled = it
            })

    }

    private fun bindAmountInput() {
        val b = binding
        b.amountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Ignore changes made while the text is being set programmatically
                if (!isUpdatingText) {
                    getViewModel()?.onAmountChanged(s)
                }
            }
        })
        b.completeBtn.setOnClickListener { getViewModel()?.submit() }
    }

    private fun setupRecycler() {
        val b = binding
        val spacing = dpToPx(8, resources)
        b.presetRecycler.setLayoutManager(GridLayoutManager(this, 4))
        b.presetRecycler.addItemDecoration(GridSpacingDecoration(4, spacing))
        b.presetRecycler.setAdapter(adapter)
        adapter.setOnItemClick {
            getViewModel()?.selectPreset(it)
        }
    }

    private fun setAmountText(it: String?) {
        val binding = binding
        isUpdatingText = true
        binding.amountEdit.setText(it)
        // Puts the cursor at the end of the new text, or at position 0 when the text is null.
        binding.amountEdit.setSelection(it?.length ?: 0)
        // This is true for both null and empty text, and in either case the field loses focus and
        // the keyboard is hidden.
        if (it?.isEmpty() != false) {
            binding.amountEdit.clearFocus()
            KeyboardUtils.hideKeyboard(binding.amountEdit)
        }
        isUpdatingText = false
    }

    companion object

}
