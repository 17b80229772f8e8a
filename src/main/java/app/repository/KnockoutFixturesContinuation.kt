package app.repository

import app.fixture.FixtureDataModel
import app.knockout.model.KnockoutModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Returns null when app info, the championship with chamId, or its parsed description is missing.
 */
suspend fun FixtureRepository.getKnockoutFixtures(
    seasonId: Int,
    chamId: Int,
): KnockoutModel? {

    val appInfo = globalRepository.getAppInfo()

    val championship =
        appInfo?.getCurrentChampionships()?.find { it.getChampionshipId() == chamId }

    championship?.parseDescription()?.let {

        val fixtures = arrayListOf<FixtureDataModel>()

        // Fetch every round in parallel and collect all fixtures
        coroutineScope {
            // Each round is fetched concurrently; if one request fails, the others are cancelled
            // and the exception propagates.
            it.getRounds().map { roundName ->
                async {
                    // Only the first page of up to 20 fixtures per round is loaded.
                    apiService.getFixturesByRound(
                        seasonId,
                        chamId,
                        roundName,
                        limit = 20,
                        page = 1
                    ).data
                }
            }.awaitAll().flatten().run {
                fixtures.addAll(this)
            }
        }

        // A leg stays null when no fetched fixture has the matching id.
        it.getKnockout().forEach { item ->
            item.firstLeg = fixtures.find { item.getFirstMatch() == it.getFixtureId() }
            item.secondLeg = fixtures.find { item.getSecondMatch() == it.getFixtureId() }
        }

        it.setKnockout(
            it.getKnockout().sortedBy { item -> item.getPos() }
        )

        it.getThirdPlace()?.apply {
            firstLeg = fixtures.find { getFirstMatch() == it.getFixtureId() }
            secondLeg = fixtures.find { getSecondMatch() == it.getFixtureId() }
        }

        return it
    }

    return null
}
