/*
 * Makes LiveData deliver each value as a one-shot event. setValue raises the pending flag, and the
 * wrapping observer passes a value on only if it can clear that flag. Each value therefore reaches
 * just the first observer to see it, and an observer that subscribes later does not get the stored
 * value replayed.
 */
package app.common

import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, {
            // Clearing the flag atomically means that when several observers are registered, only
            // one of them receives the value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T?) {
        if (Looper.myLooper() != Looper.getMainLooper()) return postValue(value) // set from a worker thread (doOnTerminate before observeOn): deliver on the main thread
        pending.set(true)
        super.setValue(value)
    }

    fun sendNull() {
        // Null is delivered as an event too, because setValue raises the flag for any value.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
