/*
 * Keeps the user's favourite competition ids in preferences as a JSON list, and wraps the cups,
 * standings and top-scorer fetches in callApi.
 */
package app.repository

import api.callApi
import app.api.TopScorersApi
import app.common.UserPrefs
import com.google.gson.Gson

class FavoriteCompetitionsRepository(
    val apiService: TopScorersApi,
    val globalRepository: GlobalRepository,
    val utils: ErrorMapper,
    val preferences: UserPrefs
) {

    /**
     * Flips whether id is a favourite: with [3, 5], id 5 leaves [3] and id 7 gives [3, 5, 7].
     */
    suspend fun toggleFavoriteCompetition(id: Int) {
        val list = preferences.favoriteCompetitions.toMutableList()
        if (list.contains(id)) {
            list.remove(id)
        } else {
            list.add(id)
        }

        // The whole list is rewritten as JSON under this key on every toggle.
        preferences.editor.putString("FAV_COMPETITIONS", Gson().toJson(list))
        preferences.editor.apply()
    }

    /** The cups screen's list: championships shown in tables, with their favourite flags. */
    fun getCompetitions() = callApi { CupsFetchCoroutine(this).fetch() }
    /**
     * setFavorite also toggles, so calling it on an id that is already a favourite removes it.
     */
    suspend fun setFavorite(id: Int) = toggleFavoriteCompetition(id)
    suspend fun toggleFavorite(id: Int) = toggleFavoriteCompetition(id)
    fun getStandings(leagueId: Int, teamId: Int?, season: Int?) = callApi { StandingCoroutine(this, leagueId, teamId, season).fetch() }
    fun getTopScorer(leagueId: Int, season: Int?) = callApi { TopScorerCoroutine(this, leagueId, season).fetch() }
}
