/*
 * Binds tutorial pages into item views, setting the title, an HTML-parsed description and an image
 * for each. Each page's button is styled as "done" on the last page and as "next" on every other
 * page. A click on either style only invokes completionCallback, so the owner of the callback
 * decides what happens next. items must be set before binding, because getItemCount and
 * onBindViewHolder read it.
 */
package ru.lorririx.volga.ui.tutorial.intro

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TutorialIntroBinding2 as TutorialIntroItemBinding
import ru.lorririx.volga.ui.tutorial.TutorialActivity
import ru.datapax.izhevsk.R

class TutorialIntroAdapter : TutorialActivity.TutorialPageAdapter<TutorialIntroAdapter.ItemViewHolder>() {
    /**
     * Reassigning this does not notify the RecyclerView, so it is meant to be set before the
     * adapter is attached.
     */
    var items: List<Item> = emptyList()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            title.setText(item.titleResId)
            // The description resource is parsed as HTML so markup inside the string renders.
            desc.text = Html.fromHtml(root.context.getString(item.descriptionResId))
            img.setImageResource(item.imageResId)

            // The listener is set again on every bind because holders are recycled. If
            // completionCallback is null, the click does nothing.
            nextBtn.setOnClickListener {
                completionCallback?.invoke()
            }
            // Both branches set the text, background and style, so a recycled holder never keeps
            // the previous page's look.
            if (position == items.lastIndex) {
                nextBtn.setText(R.string.tutorial_btn_text_done)
                nextBtn.setBackgroundResource(R.drawable.btn_main)
                nextBtn.applyButtonStyle(R.style.TextWhite)

            } else {
                nextBtn.setText(R.string.tutorial_btn_text_next)
                nextBtn.setBackgroundResource(R.drawable.btn_plain_accent)
                nextBtn.applyButtonStyle(R.style.TextPrimary)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = TutorialIntroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Resource ids for one page's title, description and image.
     */
    data class Item(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int, @DrawableRes val imageResId: Int)
    class ItemViewHolder(val binding: TutorialIntroItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Uses setTextAppearance(int) on API 23 and later, and the deprecated context overload on
     * older versions.
     */
    private fun Button.applyButtonStyle(style: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(style)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, style)
        }
    }
}
