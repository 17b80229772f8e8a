/*
 * Loads a league's group list, then fetches each group's standings concurrently and returns them
 * as (group, rows) pairs.
 */
package app.repository

import app.standings.StandingModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun getAllStanding(
    repository: WildCardRepository,
    leagueId: Int,
    season: Int
): ArrayList<Pair<String, List<StandingModel>>> {

    val groupResponse = repository.apiService.getGroupList(leagueId, season)
    val groupSlugs = groupResponse.data

    val allGroupStandings = ArrayList<Pair<String, List<StandingModel>>>()
    coroutineScope {
        val sublistRequests = groupSlugs.map { group ->
            async {
                val response = repository.apiService.getGroupStandings(
                    group.group, season, leagueId
                )
                Pair(group.group, response.data)
            }
        }
        // awaitAll keeps the order of groupSlugs and rethrows the first failure, and
        // coroutineScope then cancels the other requests.
        allGroupStandings.addAll(sublistRequests.awaitAll())
    }

    return allGroupStandings
}
