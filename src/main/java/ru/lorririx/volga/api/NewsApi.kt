package ru.lorririx.volga.api

import io.reactivex.Observable
import retrofit2.http.GET
import ru.lorririx.volga.api.response.NewsResponse

/**
 * The news RSS feed (base URL: R.string.news_url; XML).
 */
interface NewsApi {

    @GET("rss")
    fun getNews(): Observable<NewsResponse>
}
