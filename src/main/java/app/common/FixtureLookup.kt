package app.common

import app.appinfo.AppInfoResponse
import app.fixture.FixtureDataModel

object FixtureLookup {

    /**
     * Finds the league entry of [appInfoResponse] whose league or championship id matches
     * the fixture's league id.
     *
     * @param appInfoResponse The app info containing league/championship data
     * @param fixtureDataModel The fixture data to match against
     * @return The matching entry's faName, or the fixture's league name if no entry matches
     */
    fun findMatchingValue(
        appInfoResponse: AppInfoResponse,
        fixtureDataModel: FixtureDataModel
    ): String? {

        // The first match in sortedLeagues wins, so list order decides between several matches. If
        // the fixture has no league, only entries with null ids can match.
        val matchingValue = appInfoResponse.sortedLeagues.find { league ->
            league.leagueId == fixtureDataModel.league?.id || league.championshipId == fixtureDataModel.league?.id
        }
        if (matchingValue != null) {
            return matchingValue.faName
        }
        // Null when nothing matches and the fixture has no league.
        return fixtureDataModel.league?.name
    }
}
