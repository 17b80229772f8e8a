package comparator

import app.fantasy2.FantasyPlayer

/**
 * Orders players as they stand on the pitch: goalkeepers, defenders, midfielders, then attackers
 * (the order of PlayerPositionEnum); players of one position keep their order.
 */
object PlayerOrderComparator : Comparator<FantasyPlayer> {
    override fun compare(first: FantasyPlayer, second: FantasyPlayer): Int =
        first.playerPosition.ordinal.compareTo(second.playerPosition.ordinal)
}
