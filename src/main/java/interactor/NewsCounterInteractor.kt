/*
 * Stores a news counter in preferences and pushes every new value into the repository's news
 * subject. Callers can read the stored value once with getCounter or follow changes with
 * getCounterUpdates. getNews maps the repository's news into NewsResult on the io scheduler.
 */
package interactor

import di.factories.NewsRepository
import di.factories.PreferenceStore
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.lorririx.volga.model.NewsResult
import app.rx.SchedulerProvider as AppSchedulers

class NewsCounterInteractor @Inject constructor(private val repository: NewsRepository,
                                                private val prefRepo: PreferenceStore) {

    companion object {
        private const val newsCounterKey = "pref_news_counter"
    }

    /**
     * Writes the preference before emitting, so the stored value is set before the subject emits
     * it; returns the value unchanged.
     */
    private fun setCounter(value: Int): Int {
        prefRepo.putIntSync(newsCounterKey, value)
        repository.getNewsSubject().onNext(value)
        return value
    }

    fun resetCounter() {
        setCounter(0)
    }

    fun getNews(): Observable<NewsResult> {
        return repository.getNews()
                .map(NewsResult.Companion::fromApi)
                .subscribeOn(AppSchedulers.io())
    }

    fun getCounter(): Single<Int> {
        return prefRepo.getIntSingle(newsCounterKey, 0)
    }

    fun getCounterUpdates(): Observable<Int> {
        return repository.getNewsSubject()
    }

    /**
     * A missing key reads as 0; with 3 stored and delta 2, both the preference and the subject get
     * 5, and a negative delta lowers the count.
     */
    fun incrementCounter(delta: Int): Int {
        val currentCount = prefRepo.getInt(newsCounterKey, 0)
        return setCounter(currentCount + delta)
    }
}
