/*
 * Runs as an extension on the view model, using its fixtureRepository and repository.
 * request.leagueId serves as both the league id and the ranking group id, and request.season
 * serves as both round and season. The call stays suspended until the merged flow completes.
 */
package wildcard2

import api.callApi
import app.model.wildcard.WildCardDataModel
import app.repository.WildCardGroupListLambda
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedViewModel
import feed.WildCardFeedModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.zip

/**
 * Fetches the matches, the wild card groups and the ranking and combines them
 * into a [WildCardFeedModel] that is handed to the view model's live data.
 */
internal suspend fun WildCardFeedViewModel.getFeedCoroutine(request: WildCardDataModel) {
    val matches =
        fixtureRepository.getTodayMatches(
            leagueId = request.leagueId,
            pageIndex = 1,
            pageSize = 20,
        )
    val groups =
        callApi(
            block = WildCardGroupListLambda(
                repository = repository,
                leagueId = request.leagueId,
                roundId = request.season,
            ),
        )
    val ranking =
        repository.getWildCardRanking(
            groupId = request.leagueId,
            seasonId = request.season,
            page = 1,
            limit = 1,
        )
    // combine pairs the latest groups with the latest matches whenever either emits. zip then
    // matches each pair, in order, with the next ranking value. Publishing stops once either side
    // completes.
    groups.combine(matches, ::Pair)
        .zip(ranking) { (groups, matches), ranking ->
            Triple(groups, matches, ranking)
        }.collect {
            // postValue is used because collection may run off the main thread. Posts made in
            // quick succession can coalesce so that only the last one is delivered.
            lazyLiveData.value.postValue(
                WildCardFeedModel(
                    groupList = it.first,
                    todayFixtures = it.second,
                    ranking = it.third,
                )
            )
        }
}
