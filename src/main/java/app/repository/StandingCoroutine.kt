package app.repository

class StandingCoroutine(
    private val repository: TablesRepository,
    private val season : Int,
    private val stage : Int?,
    private val groupId : Int?
) {


    /**
     * A null stage or groupId is passed unchanged to getStandings.
     */
    suspend fun fetch() = repository.apiService.getStandings(season,stage,groupId)

}
