/*
 * Gives an IndexedList a read-only Iterator that returns elements by rising index, checking size()
 * again on every hasNext call.
 */
package app.collections

public fun <T> IndexedList<T>.asReadOnlyIterator(): Iterator<T> {
    return object : Iterator<T> {
        var index = 0
        override fun hasNext(): Boolean {
            return index < this@asReadOnlyIterator.size()
        }

        override fun next(): T {
            return get(index++)
        }
    }
}
