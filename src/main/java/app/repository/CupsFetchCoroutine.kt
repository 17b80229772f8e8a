/*
 * Loads the cached app info's current championships, marks each as favorite when its id is in the
 * stored favorite ids, then keeps only those shown in tables. The result is null when the app info
 * or its championship list is null.
 */
package app.repository

import app.appinfo.AppLeagueModel

class CupsFetchCoroutine(
    private val repository: FavoriteCompetitionsRepository,
) {

    suspend fun fetch(): List<AppLeagueModel>? {
        val appInfo = repository.globalRepository.getAppInfo()
        val championships = appInfo?.currentChampionships
        val favoriteIds = repository.preferences.favoriteCompetitionIds()
        championships?.forEach {
            val id = it.leagueOrChampionshipId
            it.setFavorite(favoriteIds.contains(id))
        }
        // Keeps only entries whose description parses and has showInTables set to true.
        val result = championships?.filter { it.parseDescription()?.showInTables == true }
        return result
    }
}
