/*
 * Wraps the fantasy API for the screens. Most members pass a call to callApi and either return the
 * resulting flow or suspend and take its last value. getTeamSquadDetails is the main path: it
 * fetches a team, can build a squad list grouped by position with sortByPosition, and then runs
 * the players through assignLineupRoles. When a 15-player squad does not have exactly 11 starters,
 * assignLineupRoles picks a lineup by points and sends it with updateLineup. getMyTeam and
 * getSquadInfo both read the last emission of that flow, and the player objects are changed in
 * place along the way.
 */
package app.repository

import api.ApiResult
import api.callApi
import app.api.FantasyApi
import app.common.UserPrefs
import app.fantasy2.FantasyPlayer
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import fantasy.model.FantasySquadResponseModel
import fantasy.model.FantasySquadTitleModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class FantasyRepository @Inject constructor(
    val apiService: FantasyApi,
    val errorMapper: ErrorMapper,
    userPrefs: UserPrefs
) {

    // Members the screens call, each handing over to the body that survives beside this class.
    // Plain-result members are the last result of the call: Success or Error.
    suspend fun getFantasyLeagues(page: Int, pageSize: Int) = callApi { FantasyLeaguesCoroutine(this, page, pageSize).invoke() }.last()

    /**
     * Returns the flow from callApi without collecting it, and getTeamColors takes its last value.
     */
    fun getFantasyColors(page: Int, pageSize: Int) = callApi { getFantasyColor(page, pageSize) }

    fun getFantasyLogos(page: Int, pageSize: Int) = callApi { FantasyLogoCoroutine(this, page, pageSize).invoke() }

    suspend fun getTeamColors(page: Int, pageSize: Int) = getFantasyColors(page, pageSize).last()

    suspend fun getTeamLogos(page: Int, pageSize: Int) = getFantasyLogos(page, pageSize).last()

    suspend fun getMyTeam(teamId: Int) = getTeamSquadDetails(teamId, true).last()

    suspend fun createTeam(leagueId: Int, name: String, logoId: Int, colorId: Int) =
        callApi { createFantasyTeam(leagueId, name, logoId, colorId) }.last()

    suspend fun getTeamPoint(teamId: Int) = callApi { TeamPointLoader(this, teamId)() }.last()

    /** The squad grouped by position (squadList of getTeamSquadDetails); empty when the call fails. */
    suspend fun getSquadInfo(teamId: Int): List<Any> = getTeamSquadDetails(teamId, true).last().value?.data?.squadList ?: emptyList()

    /** True once the players are bought. */
    suspend fun buyPlayers(teamId: Int, playerIds: IntArray) = callApi { BuyFantasyPlayerCall(this, teamId, playerIds)() }.last() is ApiResult.Success

    /** Each pair is (player out, player in). */
    suspend fun transferPlayers(players: List<Pair<FantasyPlayer, FantasyPlayer>>, teamId: Int) = callApi {
        // Splits the pairs into two parallel arrays in the same order, with outgoing ids first and
        // incoming ids second; !! throws if any player has no id.
        TransferPlayersContinuation(this, teamId, players.map { it.first.playerId!! }.toIntArray(), players.map { it.second.playerId!! }.toIntArray()).invoke()
    }.last()

    /**
     * The parameter order differs from the call: newPlayerIds comes second here, but oldPlayerIds
     * is passed first, as in the overload above.
     */
    fun transferPlayers(teamId: Int, newPlayerIds: IntArray, oldPlayerIds: IntArray) =
        callApi { TransferPlayersContinuation(this, teamId, oldPlayerIds, newPlayerIds).invoke() }

    fun FantasyLeaguePlayers(leagueId: Int, position: String, sortBy: Int, page: Int, pageSize: Int) =
        callApi { getFantasyLeaguePlayers(leagueId, position, sortBy, page, pageSize) }

    suspend fun getPlayers(leagueId: Int, position: String, sort: Int, page: Int, pageSize: Int) =
        FantasyLeaguePlayers(leagueId, position, sort, page, pageSize).last()

    /**
     * This call is not wrapped in callApi; searchPlayers below wraps it and takes the last value.
     */
    suspend fun getSquadSearchPlayer(leagueId: Int, position: String, sortBy: Int, term: String, page: Int, pageSize: Int) =
        SearchPlayerCoroutine(this, leagueId, position, sortBy, term, page, pageSize).search()

    suspend fun searchPlayers(leagueId: Int, position: String, sort: Int, term: String, page: Int, pageSize: Int) =
        callApi { getSquadSearchPlayer(leagueId, position, sort, term, page, pageSize) }.last()

    suspend fun getFantasyRules(leagueId: Int) = callApi { FantasyRulesCoroutine(this, leagueId).invoke() }.last()

    fun joinCustomLeague(leagueId: Int, inviteCode: String) = callApi { JoinCustomLeagueCoroutine(this, leagueId, inviteCode).join() }

    /**
     * The package-qualified name points to the top-level createCustomLeague; a bare name inside
     * the class would resolve to this member and call itself.
     */
    fun createCustomLeague(leagueId: Int, name: String, weekId: Int, description: String) =
        callApi { app.repository.createCustomLeague(apiService, leagueId, name, weekId, description) }



    /**
     * The call is not wrapped in callApi, so any exception from addPerk or removePerk reaches the
     * caller; insert chooses between adding and removing.
     */
    suspend fun togglePerk(teamId: Int, insert: Boolean, perkName: String, myPerkId: Int?) =
        if (insert) apiService.addPerk(teamId, perkName, myPerkId) else apiService.removePerk(teamId, perkName, myPerkId)


    // Builds the squad list grouped by position: a title row per position followed by
    // its players, padded with the position itself where a slot has no player.
    suspend fun sortByPosition(myTeams: List<FantasyPlayer>): List<Any> {
        // The result always has 19 entries: 4 title rows plus 2 + 5 + 5 + 3 = 15 slots. Players
        // beyond a position's slot count, and players with any other position, are left out.
        val spinnerItems = mutableListOf<Any>()

        val goalkeeper = myTeams.filter { player ->
            player.playerPosition == PlayerPositionEnum.Goalkeeper
        }
        val defence = myTeams.filter { player ->
            player.playerPosition == PlayerPositionEnum.Defender
        }
        val midfielder = myTeams.filter { player ->
            player.playerPosition == PlayerPositionEnum.Midfielder
        }
        val forward = myTeams.filter { player ->
            player.playerPosition == PlayerPositionEnum.Attacker
        }
        spinnerItems.add(FantasySquadTitleModel(R.string.goalKeepers, "G", R.drawable.shape_position_goal_keeper))
        for (i in 0 until 2) {
            // With one goalkeeper, the loop adds that player at i = 0 and the Goalkeeper enum as a
            // placeholder at i = 1, so the adapter can show an empty slot.
            if (i < goalkeeper.size) spinnerItems.add(goalkeeper.get(i)) else spinnerItems.add(PlayerPositionEnum.Goalkeeper)
        }
        spinnerItems.add(FantasySquadTitleModel(R.string.defences, "D", R.drawable.shape_position_defence))
        for (i in 0 until 5) {
            if (i < defence.size) spinnerItems.add(defence.get(i)) else spinnerItems.add(PlayerPositionEnum.Defender)
        }
        spinnerItems.add(FantasySquadTitleModel(R.string.midfielders, "M", R.drawable.shape_position_midfielder))
        for (i in 0 until 5) {
            if (i < midfielder.size) spinnerItems.add(midfielder.get(i)) else spinnerItems.add(PlayerPositionEnum.Midfielder)
        }
        spinnerItems.add(FantasySquadTitleModel(R.string.forwards, "F", R.drawable.shape_position_forward))
        for (i in 0 until 3) {
            if (i < forward.size) spinnerItems.add(forward.get(i)) else spinnerItems.add(PlayerPositionEnum.Attacker)
        }

        return spinnerItems
    }

    suspend fun assignLineupRoles(
        teamId:Int,
        players: List<FantasyPlayer>
    ): List<FantasyPlayer> {
        // Only full 15-player squads are processed; any other size is returned unchanged and
        // nothing is sent to the server.
        if (players.size != 15) return players // invalid data, just return players
        val inLineupCount = players.filter { it.inLineup == true }.size
        // An existing lineup of exactly 11 starters is kept as is, with no update call.
        if (inLineupCount == 11) return players

        // Clearing every flag first means the picks below start fresh, and the first { } lookups
        // for captain and vice captain can only find the players chosen here.
        players.forEach { it.inLineup = false; it.captain = false; it.viceCaptain = false }

        // Goalkeepers
        val goalKeeper = players.sortedByDescending { it.totalPoint ?: 0 }.find { it.isGoalkeeper() }
        goalKeeper?.inLineup = true

        // Defenders (4)
        val defsSorted = players.sortedByDescending { it.totalPoint ?: 0 }.filter { it.playerPosition == PlayerPositionEnum.Defender }
        defsSorted.subList(0, 4).forEach { it.inLineup = true }

        // Midfielders (3)
        val midsSorted = players.sortedByDescending { it.totalPoint ?: 0 }.filter { it.playerPosition == PlayerPositionEnum.Midfielder }
        midsSorted.subList(0, 3).forEach { it.inLineup = true }

        // Attackers (3)
        val attsSorted =  players.sortedByDescending { it.totalPoint ?: 0 }.filter { it.playerPosition == PlayerPositionEnum.Attacker }
        // The top scorer among the chosen attackers becomes captain and the second becomes vice
        // captain. For example, attackers with 80, 60 and 40 points give captain 80, vice 60, and
        // 40 starts with no role.
        attsSorted.subList(0, 3).forEachIndexed { index, player ->
            when (index) {
                0 -> player.captain = true
                1 -> player.viceCaptain = true
            }
            player.inLineup = true
        }

        // Sends the starter ids, the bench ids, and the captain and vice-captain ids. An exception
        // is only printed, so the roles set here are still returned even if the server did not
        // store them.
        try {
            apiService.updateLineup(teamId,
                players.filter { it.inLineup == true }.map { it.playerId!! }.toIntArray(),
                players.filter { it.inLineup != true }.map { it.playerId!! }.toIntArray(),
                players.first { it.captain == true }.playerId!!,
                players.first { it.viceCaptain == true }.playerId!!
            )
        }catch (e: Exception) {
            e.printStackTrace()
            val msg = e.message
        }

        return players
    }

    /**
     * Emits Loading first, then exactly one Success or Error, so callers that use last() always
     * get the final outcome.
     */
    fun getTeamSquadDetails(teamId: Int, sortByPosition: Boolean): Flow<ApiResult<FantasySquadResponseModel>> = flow {
        emit(ApiResult.Loading())
        try {
            val response = apiService.getTeam(teamId)
            if(sortByPosition)
                // squadList holds the same player objects, so the lineup flags set in the next
                // step also show through it.
                response.data.players?.let { response.data.squadList = sortByPosition(it) }
            // This step runs whether or not sortByPosition is set.
            response.data.players?.let { response.data.players = assignLineupRoles(teamId, it) }
            emit(ApiResult.Success(response))
        } catch (e: Exception) {
            // Any exception from getTeam or from the processing above becomes an Error carrying
            // the mapped message.
            val error = errorMapper.map(e)
            emit(ApiResult.Error(error.message))
        }
    }


}
