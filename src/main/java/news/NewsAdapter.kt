/*
 * RecyclerView adapter that renders news items from a list replaced by its owner into view-bound
 * rows and reports taps through an optional callback.
 */
package news

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatLongDate
import app.common.setVisible
import app.ui.binding.NewsListItemBinding
import ru.lorririx.volga.model.NewsItem

class NewsAdapter : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    var onItemClickListener: ((NewsItem) -> Unit)? = null

    /**
     * Replaced wholesale by the owner, who must call notifyDataSetChanged afterwards, because the
     * adapter does not notify itself.
     */
    var items = emptyList<NewsItem>()

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // An empty title or preview and a missing date hide their labels; title and preview
            // are parsed as HTML, so markup renders as styled text.
            titleLabel.setVisible(item.title.isNotEmpty())
            previewLabel.setVisible(item.preview.isNotEmpty())
            dateLabel.setVisible(item.date != null)
            titleLabel.text = Html.fromHtml(item.title)
            previewLabel.text = Html.fromHtml(item.preview)
            dateLabel.text = item.date?.formatLongDate()
            // The listener is read at click time, so setting it after binding still works; a null
            // listener makes taps do nothing.
            root.setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    override fun getItemCount() = items.size

    class NewsViewHolder(val binding: NewsListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
