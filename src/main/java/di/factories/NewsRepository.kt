/*
 * Passes news requests to NewsApi and holds a shared BehaviorSubject of Int values. The subject
 * replays its latest value to each new subscriber and is exposed for any caller to push into.
 */
package di.factories

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.api.NewsApi
import ru.lorririx.volga.api.response.NewsResponse

@Singleton
class NewsRepository @Inject constructor(private val newsApi: NewsApi) {

    private val newsSubject = BehaviorSubject.create<Int>()

    fun getNewsSubject() = newsSubject

    fun getNews(): Observable<NewsResponse> {
        return newsApi.getNews()
    }
}
