package app.repository

import app.api.TopScorersApi
import app.common.UserPrefs
import app.utils.Utils
import com.google.gson.Gson

class FavoriteCompetitionsRepository(
    private val apiService: TopScorersApi,
    private val globalRepository: GlobalRepository,
    private val utils: Utils,
    private val preferences: UserPrefs
) {

    /**
     * Adds the id when absent and removes it when present, so two calls restore the list.
     */
    suspend fun toggleFavoriteCompetition(id: Int) {
        val list = preferences.favoriteCompetitions.toMutableList()
        if (list.contains(id)) {
            // Removes by value, not by index, and only the first match.
            list.remove(id)
        } else {
            list.add(id)
        }

        preferences.editor.putString("FAV_COMPETITIONS", Gson().toJson(list))
        preferences.editor.apply()
    }
}
