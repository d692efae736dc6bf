/*
 * Builds a ready-to-start continuation for a suspend lambda with a receiver, without applying any
 * dispatcher, and lets a caller add interception later. Lambdas that are already a
 * `BaseContinuationImpl` build their own frame through `create`. Any other suspend function is
 * wrapped in a small two-state machine. It uses a restricted continuation for an empty context and
 * a full `ContinuationImpl` otherwise. `intercepted` is called afterwards to get the
 * dispatcher-wrapped form when one exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The continuation returned by the creation probe replaces `completion` for everything below,
    // so debug tooling sees the new coroutine.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // The check is by identity, so only the singleton empty context takes this branch.
        if (context === EmptyCoroutineContext) {
            // Restricted continuation: no dispatcher in an empty context
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                /**
                 * 0 means not started, 1 means the body was invoked and may be suspended, 2 means
                 * finished; resuming again hits the error branch.
                 */
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // Throws before running the body if the coroutine is started with a
                            // failure.
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this as Continuation<T>)
                        }
                        // Reached when the suspended body resumes; its final value or exception
                        // becomes this continuation's result.
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            // Non-empty contexts need `ContinuationImpl` so that `intercepted` can find a
            // dispatcher in the context.
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Continuations that are not a `ContinuationImpl`, including the restricted one, are returned
 * unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
