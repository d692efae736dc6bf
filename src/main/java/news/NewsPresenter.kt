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
 * The news tab's model: loads the feed for NewsFragment and opens an item. A shown feed counts as
 * read, so the unread counter on the bottom bar is reset once the list arrives.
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
            interactor.resetCounter()
        })
    }

    fun openNewsItem(item: NewsItem) {
        navigateTo(Screen.NewsItemScreen(item))
    }
}
