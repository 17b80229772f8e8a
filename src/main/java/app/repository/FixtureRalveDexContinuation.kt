/*
 * Builds the list of match facts for a fixture by pairing the home and away statistics of each
 * type in RalveDexEnum.map, keeping only types both teams report, then ordering them with
 * MatchFactComparator.
 */
package app.repository

import app.fixture.FixtureDataModel
import app.ralvedex.model.MatchFactDataModel
import app.util2.num2String
import com.lanlador.cleansheet.data.model.enums.RalveDexEnum

internal suspend fun FixtureRepository.getRalveDex(fixture: FixtureDataModel): MutableList<MatchFactDataModel> {
    val statistics = apiService.getStatisticsByFixture(fixture.fixtureId)
    val homeTeamID = fixture.teams?.home
    val awayTeamID = fixture.teams?.away
    // Each lookup yields null when the fixture has no teams or that team is absent from the
    // statistics, and then the list stays empty.
    val homeTeamStat = statistics.firstOrNull { homeTeamID != null && it.team.id == homeTeamID.id }
    val awayTeamStat = statistics.firstOrNull { awayTeamID != null && it.team.id == awayTeamID.id }
    val ralveDexItemList = ArrayList<MatchFactDataModel>()
    if (homeTeamStat != null && awayTeamStat != null) {
        val ralveDexIterator = RalveDexEnum.map.iterator()
        while (ralveDexIterator.hasNext()) {
            val ralveDexEntry = ralveDexIterator.next()
            // An empty string marks a missing value, so a type is added only when both sides have
            // one.
            val homeStatValue = homeTeamStat.statistics.firstOrNull { it.type == ralveDexEntry.key }?.value?.num2String ?: ""
            val awayStatValue = awayTeamStat.statistics.firstOrNull { it.type == ralveDexEntry.key }?.value?.num2String ?: ""
            if (homeStatValue.isNotEmpty() && awayStatValue.isNotEmpty()) {
                // The away value goes first and the home value last in the constructor.
                ralveDexItemList.add(MatchFactDataModel(awayStatValue, ralveDexEntry.value, homeStatValue))
            }
        }
    }
    if (ralveDexItemList.size > 1) {
        ralveDexItemList.sortWith(MatchFactComparator())
    }
    return ralveDexItemList.toMutableList()
}
