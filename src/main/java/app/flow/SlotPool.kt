/*
 * Keeps a growable array of reusable slots that callers claim with allocate and return with free,
 * under a lock on the pool. Slots are created lazily and searched round-robin from a cursor. free
 * resumes the waiters that the slot hands back, and does so after the lock is released.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

public abstract class SlotPool<S : Slot<SlotPool<S>>> {
    private var cursor: Int = 0

    protected var slots: Array<S?>? = null
        private set

    protected val size: Int
        get() = count

    private var count: Int = 0

    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected abstract fun createSlot(): S

    protected fun allocate(): S = synchronized(this) {
        var localSlots = slots
        if (localSlots == null) {
            localSlots = createSlotArray(2)
            slots = localSlots
        } else if (size >= localSlots.size) {
            localSlots = localSlots.copyOf(localSlots.size * 2)
            slots = localSlots
        }
        var index = cursor
        var slot: S
        // walk the slots round-robin from the cursor until one can be taken
        while (true) {
            val current = localSlots[index]
            if (current == null) {
                slot = createSlot()
                localSlots[index] = slot
            } else {
                slot = current
            }
            if (++index >= localSlots.size) index = 0
            if (slot.tryAllocate(this)) break
        }
        // The cursor already points past the taken slot, so the next search starts at its
        // neighbour.
        cursor = index
        count = size + 1
        slot
    }

    protected fun free(slot: S) {
        val waiters: Array<Continuation<Unit>?> = synchronized(this) {
            count = size - 1
            // Once nothing is claimed, searches restart from index 0.
            if (size == 0) cursor = 0
            // return the list of waiters to resume
            slot.collectWaiters(this)
        }
        // resume waiters prior to any further allocations
        for (waiter in waiters)
            waiter?.resume(Unit)
    }
}
