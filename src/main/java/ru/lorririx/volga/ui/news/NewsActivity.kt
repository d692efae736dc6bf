/*
 * Hosts a NewsFragment in the container view and passes the launching intent's extras on as the
 * fragment's arguments.
 */
package ru.lorririx.volga.ui.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.NewsActivityBinding
import news.NewsFragment
import ru.datapax.izhevsk.R

class NewsActivity : BaseActivity<BaseViewModel>() {

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(NewsActivityBinding.inflate(layoutInflater).root)
        showNewsFragment(getIntent().extras)
    }

    private fun showNewsFragment(data: Bundle?) {
        val newsFragment = currentFragment()
        // After a configuration change the fragment manager restores the existing fragment into
        // the container, so a new one is added only when none is found; otherwise fragments would
        // stack up.
        if (newsFragment == null) {
            val fragment = NewsFragment()
            fragment.arguments = data
            val transaction = supportFragmentManager
                .beginTransaction()
            transaction.add(R.id.container, fragment)
                .commit()
        }
    }

    private fun currentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.container)
    }
}
