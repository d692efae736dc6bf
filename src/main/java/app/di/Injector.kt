package app.di

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Injects a fragment's members from the application's graph; called before the fragment's onAttach.
 */
object Injector {
    fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}
