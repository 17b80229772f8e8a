/*
 * Declares the acquire check and waiter hand-off that ObjectPool calls on items.
 */
package app.pool

import kotlin.coroutines.Continuation

abstract class Poolable<F> {
    abstract fun tryAcquire(pool: F): Boolean
    abstract fun takeWaiters(pool: Any?): Array<Continuation<Any?>?>
}
