/*
 * One-flag gate: PageLoader locks it when it emits a page, and LoadingConsumer unlocks it.
 */
package ui.paging

class LoadingCondition {

    private var locked = false

    fun canLoad(): Boolean = !locked

    fun unlock() {
        locked = false
    }

    fun lock() {
        locked = true
    }

}
