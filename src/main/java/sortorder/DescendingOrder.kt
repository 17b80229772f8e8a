/*
 * Reverse-order comparator via b.compareTo(a); reversed() returns the AscendingOrder singleton.
 */
package sortorder

object DescendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingOrder
    }
}
