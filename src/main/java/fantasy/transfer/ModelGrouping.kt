/*
 * Keys fantasy players by playerId so Grouping operations such as eachCount can show a player
 * listed twice.
 */
package fantasy.transfer

import app.fantasy2.FantasyPlayer

class ModelGrouping(private val iterable : Iterable<FantasyPlayer>) : Grouping<FantasyPlayer, Any?> {
    override fun keyOf(element: FantasyPlayer): Any? {
        return element.playerId
    }

    override fun sourceIterator(): Iterator<FantasyPlayer> {
        return iterable.iterator()
    }
}
