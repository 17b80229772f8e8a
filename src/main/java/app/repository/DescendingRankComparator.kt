/*
 * Orders players by market value from highest to lowest by passing the second player's value
 * first.
 */
package app.repository

import app.fantasy2.FantasyPlayer
import java.util.Comparator

class DescendingRankComparator<T : FantasyPlayer> : Comparator<T>  {
    override fun compare(first: T, second: T): Int {
        return compareValues(second.marketValue, first.marketValue)
    }

}
