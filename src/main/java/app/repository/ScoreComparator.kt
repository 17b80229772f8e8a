package app.repository

import app.fantasy2.FantasyPlayer
import java.util.Comparator

// Orders players by market value, highest first.
class ScoreComparator<T>: Comparator<FantasyPlayer>{
  /**
   * Swapping o1 and o2 reverses natural order, so larger values sort first.
   */
  override fun compare(o1: FantasyPlayer, o2: FantasyPlayer): Int {
    return compareValues(o2.marketValue, o1.marketValue)
  }
}
