/*
 * Lends out pooled items under a lock on the pool. acquire grows a lazily created array, fills
 * empty slots through createItem, and returns the first item whose tryAcquire accepts this pool,
 * scanning round-robin from nextIndex. release lowers the in-use count, restarts the scan at slot
 * 0 once nothing is in use, and takes the element's waiters.
 */
package app.pool

import kotlin.coroutines.resume

abstract class ObjectPool<S: Poolable<*>> {
    @JvmField var items: Array<S?>? = null
    @JvmField var count: Int = 0
    @JvmField var nextIndex: Int = 0

    abstract fun createItem(): S
    abstract fun createArray(capacity: Int): Array<S?>

    fun acquire(): S {
        return synchronized(this) {
            var arr = items
            // Allocate lazily and double the array once every slot is in use
            arr = if (arr == null) createArray(2) else if (count >= arr.size) arr.copyOf(arr.size * 2) else arr
            items = arr
            var idx = nextIndex
            // Scan round-robin from the last position until a slot accepts this pool
            while (true) {
                var item = arr[idx]
                if (item == null) {
                    item = createItem()
                    arr[idx] = item
                }
                if (++idx >= arr.size) idx = 0
                @Suppress("UNCHECKED_CAST")
                if ((item as Poolable<Any?>).tryAcquire(this)) {
                    nextIndex = idx
                    count++
                    return item
                }
            }
        }
    }

    fun release(element: S) {
        val waiters = synchronized(this) {
            count--
            if (count == 0) nextIndex = 0
            element.takeWaiters(this)
        }
        // Waiters are resumed after the synchronized block ends, so their continuations do not run
        // while this pool's lock is held.
        for (waiter in waiters) waiter?.resume(Unit)
    }
}
