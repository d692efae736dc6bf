/*
 * A flow collector whose emit accepts every value and drops it.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
