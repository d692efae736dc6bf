/*
 * Shows one news item passed as a Parcelable extra: its title, formatted date, HTML body and a
 * picture loaded with Glide. Callers build the extras with newArgs, which uses the same key that
 * bindNews reads.
 */
package ru.lorririx.volga.ui.news

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import app.base.BaseActivity
import app.base.BaseViewModel
import com.bumptech.glide.Glide
import app.ui.binding.NewsItemActivityBinding
import ru.lorririx.volga.model.NewsItem
import app.common.formatLongDate
import app.common.visible

class NewsItemActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: NewsItemActivityBinding
    companion object {
        fun newArgs(item: NewsItem) : Bundle {
            return Bundle().apply { putParcelable("extra_news_item", item) }
        }
    }

    override fun getViewModel(): BaseViewModel? {
       return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewsItemActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        bindNews()
    }

    private fun bindNews() {
        val news = intent.getParcelableExtra<NewsItem>("extra_news_item")
        // If the extra is missing, the labels keep their inflated content and only the link
        // handling below is applied.
        news?.let {
            binding.titleLabel.text = it.title
            binding.dateLabel.text = it.date?.formatLongDate()
            binding.bodyLabel.text = Html.fromHtml(it.body)
            binding.image.visible(it.pictureUrl != null)
            Glide.with(this).load(it.pictureUrl).into(binding.image)
        }
        // Html.fromHtml turns anchors into link spans, and LinkMovementMethod makes those spans
        // respond to taps.
        binding.bodyLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.bodyLabel.setLinksClickable(true)
    }
}
