package app.repository

class TopScorerCoroutine(
    private val repository: TablesRepository,
    private val season: Int,
    private val stage: Int?

) {


    /**
     * A null stage is passed unchanged to getTopScorers.
     */
    suspend fun fetch() = repository.apiService.getTopScorers(season,stage)

}
