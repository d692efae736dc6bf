/*
 * Builds a display-ready news result from a NewsResponse. fromApi takes the channel title and maps
 * each channel item to a NewsItem. A missing channel or item list gives an empty title and an
 * empty list instead of failing.
 */
package ru.lorririx.volga.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.lorririx.volga.api.response.NewsResponse

data class NewsResult(
        val title: String,
        val items: List<NewsItem>
) {

    companion object {
        private fun mapItem(item: NewsResponse.Item) = NewsItem(
                item.title,
                item.picture?.url,
                item.preview,
                item.body,
                item.link,
                parseDate(item.date)
        )

        // RSS-style date; unparseable values yield null
        private fun parseDate(dateText: String?): Date? {
            // A fresh formatter on each call means no SimpleDateFormat instance is shared between
            // callers.
            val format = SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z", Locale.US)
            return try {
                // A null dateText returns null without parsing.
                dateText?.let { format.parse(it) }
            } catch (ex: ParseException) {
                null
            }
        }

        fun fromApi(response: NewsResponse) = NewsResult(
                response.channel?.title ?: "",
                (response.channel?.items ?: emptyList()).map { mapItem(it) }
        )
    }
}
