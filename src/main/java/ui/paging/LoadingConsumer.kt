/*
 * Unlocks before calling the optional callback, so the lock is released even if the callback
 * throws.
 */
package ui.paging

import io.reactivex.functions.Consumer

abstract class LoadingConsumer<T>(
    private val loadingCondition: LoadingCondition,
    private val onAccept: ((T) -> Unit)?
) : Consumer<T> {

    final override fun accept(t: T) {
        loadingCondition.unlock()
        onAccept?.invoke(t)
    }

}
