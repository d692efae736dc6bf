package app.flow

import kotlin.coroutines.Continuation

/**
 * Shared empty waiter array for when a slot has no continuations to resume.
 */
@JvmField
internal val EMPTY_WAITERS: Array<Continuation<Unit>?> = emptyArray()
