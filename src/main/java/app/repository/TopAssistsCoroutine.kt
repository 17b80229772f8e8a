package app.repository

class TopAssistsCoroutine(
    private val repository: TablesRepository,
    private val season: Int,
    private val stage: Int?
) {

    /**
     * A null stage is passed unchanged to getTopAssists.
     */
    suspend fun fetch() = repository.apiService.getTopAssists(season,stage)
}
