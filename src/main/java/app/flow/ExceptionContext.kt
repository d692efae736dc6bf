/*
 * Coroutine context carrying a cause while forwarding all context operations to delegate.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

internal class ExceptionContext(
    @JvmField val cause: Throwable,
    private val delegate: CoroutineContext
) : CoroutineContext by delegate
