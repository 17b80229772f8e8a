/*
 * Builds a championship's knockout bracket from its fixtures. The championship is found in the app
 * info by id, and its description is parsed into rounds, knockout entries and an optional
 * third-place entry. If either step yields null, the function returns null. Otherwise the fixtures
 * of every round are fetched and attached to the entries.
 */
package app.repository

import app.fixture.FixtureDataModel
import app.knockout.model.KnockoutModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun FixtureRepository.getKnockoutFixtures(
    seasonId: Int,
    chamId: Int,
): KnockoutModel? {

    val appInfo = globalRepository.getAppInfo()

    val championship =
        appInfo?.currentChampionships?.find { it.championshipId == chamId }

    championship?.parseDescription()?.let {

        val fixtures = arrayListOf<FixtureDataModel>()

        // Fetch every round in parallel and collect all fixtures
        coroutineScope {
            // Each round gets one async request. If any request throws, coroutineScope cancels the
            // others and the exception propagates.
            it.rounds.map { roundName ->
                async {
                    apiService.getFixturesByRound(
                        seasonId,
                        chamId,
                        roundName,
                        page = 1,
                        perPage = 20
                    ).data.orEmpty()
                }
            }.awaitAll().flatten().run {
                fixtures.addAll(this)
            }
        }

        // A leg stays null when its match id is not among the fetched fixtures.
        it.knockout.forEach { item ->
            item.firstLeg = fixtures.find { item.firstMatch == it.fixtureId }
            item.secondLeg = fixtures.find { item.secondMatch == it.fixtureId }
        }

        it.knockout = it.knockout.sortedBy { item -> item.pos }

        it.third_place?.apply {
            firstLeg = fixtures.find { firstMatch == it.fixtureId }
            secondLeg = fixtures.find { secondMatch == it.fixtureId }
        }

        return it
    }

    return null
}
