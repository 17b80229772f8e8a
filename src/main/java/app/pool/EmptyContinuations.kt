/*
 * Holds one shared zero-length array of nullable continuations.
 */
package app.pool

import kotlin.coroutines.Continuation

object EmptyContinuations {
    @JvmField
    val EMPTY: Array<Continuation<Any?>?> = arrayOfNulls(0)
}
