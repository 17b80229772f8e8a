/*
 * Keys fantasy players by team id, putting teamless players together under null, for per-team
 * counts.
 */
package fantasy.transfer

import app.fantasy2.FantasyPlayer

class TeamGrouping(private val iterable : Iterable<FantasyPlayer>) : Grouping<FantasyPlayer, Any?> {
    override fun keyOf(element: FantasyPlayer): Any? {
        return element.team?.id
    }

    override fun sourceIterator(): Iterator<FantasyPlayer> {
        return iterable.iterator()
    }
}
