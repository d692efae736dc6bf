/*
 * Slot contract: try to claim a slot for a pool, and on release hand back waiters to resume.
 */
package app.flow

import kotlin.coroutines.Continuation

public abstract class Slot<F> {
    public abstract fun tryAllocate(pool: F): Boolean

    public abstract fun collectWaiters(pool: F): Array<Continuation<Unit>?>
}
