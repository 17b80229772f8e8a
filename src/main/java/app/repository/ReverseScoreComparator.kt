package app.repository

import app.fantasy2.FantasyPlayer
import java.util.Comparator

// Orders players by market value, highest first.
class ReverseScoreComparator<T>: Comparator<FantasyPlayer> {
  /**
   * Same order as ScoreComparator, because o2 is compared before o1.
   */
  override fun compare(o1: FantasyPlayer, o2: FantasyPlayer): Int {
    return compareValues(o2.marketValue, o1.marketValue)
  }
}
