package app.repository

import app.fantasy2.FantasyPlayer
import java.util.Comparator

/**
 * Sorts by market value, not a score field, highest first, in the same way as the rank comparator.
 */
class DescendingScoreComparator<T : FantasyPlayer> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
            return compareValues(second.marketValue, first.marketValue)
    }

}
