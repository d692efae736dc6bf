/*
 * Implements the base random source by delegating every call to the current thread's
 * ThreadLocalRandom, so nothing is shared between threads.
 */
package random.source

import random.base.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSourceBase() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val javaRandom: Random
        get() = ThreadLocalRandom.current()
}
