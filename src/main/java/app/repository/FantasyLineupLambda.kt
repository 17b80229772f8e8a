/*
 * Saves a lineup through the API service and reports to a flow collector: Loading first, then
 * Success carrying the saved lineup, or Error with the mapped message if an exception reaches the
 * outer catch. Up to three optional perks are toggled after the save, each only when its Boolean
 * is non-null.
 */
package app.repository

import api.ApiResult
import app.response.MessageResponseModel
import kotlinx.coroutines.flow.FlowCollector

// FlowCollector lambda for setFantasyLineup
class FantasyLineupLambda(
    private val repository:    FantasyRepository,
    private val gameweek:      Int,
    private val startingIds:   IntArray,
    private val benchIds:      IntArray,
    private val captainId:     Int,
    private val viceCaptainId: Int,
    private val goldCaptain:   Boolean?,
    private val goldBench:     Boolean?,
    private val superstar:     Boolean?,
    private val superstarId:   Int?
) {
    /**
     * The caller supplies the collector, for example from a flow builder body; no network call
     * happens before Loading is emitted.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<MessageResponseModel>>
    ) {
        collector.emit(ApiResult.Loading())
        try {
            val lineup = repository.apiService.updateLineup(
                fantasyTeamId = gameweek,
                playersList   = startingIds,
                benchList     = benchIds,
                captainId     = captainId,
                viceCaptainId = viceCaptainId
            )

            // Optional role calls; a failure is mapped to its error message
            val gcMsg = if (goldCaptain != null) try {
                // Toggles run one after another and only once the lineup update has returned; an
                // exception here is caught locally, so the lineup is still emitted.
                repository.togglePerk(gameweek, goldCaptain, "fGoldCaptain", null).message
            } catch (e: Exception) { repository.errorMapper.map(e).message }
            else null

            val gbMsg = if (goldBench != null) try {
                repository.togglePerk(gameweek, goldBench, "fGoldBench", null).message
            } catch (e: Exception) { repository.errorMapper.map(e).message }
            else null

            val ssMsg = if (superstar != null) try {
                // Only the superstar toggle passes a player id; the other two pass null.
                repository.togglePerk(gameweek, superstar, "fSuperstar", superstarId).message
            } catch (e: Exception) { repository.errorMapper.map(e).message }
            else null

            // Messages join the lineup in fixed order (gold captain, gold bench, superstar), with
            // null for any perk left unset.
            lineup.appendMessage(gcMsg)
            lineup.appendMessage(gbMsg)
            lineup.appendMessage(ssMsg)
            collector.emit(ApiResult.Success(lineup))

        } catch (e: Exception) {
            val error = repository.errorMapper.map(e)
            collector.emit(ApiResult.Error(error.message))
        }
    }
}
