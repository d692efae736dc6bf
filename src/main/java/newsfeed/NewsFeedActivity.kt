/*
 * Hosts NewsFragment in the container of the news layout; the activity has no view model of its
 * own, since the news state lives with the fragment.
 */
package newsfeed

import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.NewsActivityBinding
import news.NewsFragment
import ru.datapax.izhevsk.R

/**
 * Screen.NewsFeedScreen: the news list (NewsFragment) in a screen of its own.
 */
class NewsFeedActivity : BaseActivity<BaseViewModel>() {

    override fun getViewModel(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(NewsActivityBinding.inflate(layoutInflater).root)
        // Only on first creation: after recreation the fragment manager restores NewsFragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, NewsFragment()).commit()
        }
    }
}
