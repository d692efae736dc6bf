package news

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.navigation.Screen
import interactor.NewsCounterInteractor
import javax.inject.Inject
import ru.lorririx.volga.model.NewsItem
import ru.lorririx.volga.model.NewsResult
import app.rx.SchedulerProvider as AppSchedulers

/**
 * The news tab's model: loads the feed for NewsFragment and opens an item. Each item opened counts as
 * read: the unread counter on the bottom bar (raised by news pushes) drops by one, never below zero.
 */
class NewsPresenter @Inject constructor(
    private val interactor: NewsCounterInteractor
) : BaseViewModel() {

    val newsResult = MutableLiveData<NewsResult>()

    /**
     * The fragment shows its own progress bar and pull-to-refresh spinner; hideLoading (also sent on
     * error by handleError) makes it clear both.
     */
    fun loadNews() {
        subscribe(interactor.getNews().observeOn(AppSchedulers.mainThread()), {
            hideLoading()
            newsResult.value = it
        })
    }

    fun openNewsItem(item: NewsItem) {
        navigateTo(Screen.NewsItemScreen(item))
        subscribe(interactor.getCounter(), { count: Int ->
            if (count > 0) interactor.incrementCounter(-1)
        })
    }
}
