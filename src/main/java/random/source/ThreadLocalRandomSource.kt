/*
 * Gives each thread its own java.util.Random, created on that thread's first call, so threads
 * never share generator state.
 */
package random.source

import java.util.Random

class ThreadLocalRandomSource : RandomBase() {

    private val implStorage = RandomThreadLocal()

    override fun getImpl(): Random {
        return implStorage.get()
    }

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
