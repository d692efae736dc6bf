package app.compat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/**
 * An AppCompat activity whose members are injected before its own onCreate runs, so subclasses read their
 * injected view models from onCreate on.
 */
abstract class ScopedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
