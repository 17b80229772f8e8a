package app.repository

import api.ApiResult
import app.appinfo.AppInfoResponse
import app.fixture.model.FixtureStatisticsResponseModel
import app.model.league.LeagueModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits Loading, then one Success or Error, with errors mapped through repository.errorHandler.
 */
fun getFixtureHead2Head(
    repository: FixtureRepository,
    homeTeam: Int,
    awayTeam: Int
): Flow<ApiResult<FixtureStatisticsResponseModel>> =flow {
    emit(ApiResult.Loading())
    try {
        val response = repository. apiService.getHeadToHead(homeTeam,awayTeam)
        // دریافت اطلاعات لیگ‌ها برای ترجمه
        val cachedInfo = repository.globalRepository.getAppInfo()
        // Without cached app info, league names stay as the server returned them.
        if (cachedInfo != null) {
            response.away.forEach { match ->
                val league = match.league
                // تزریق نام فارسی اگر در لیست کش موجود بود
                resolveFaName(league, cachedInfo)
            }
            response.home.forEach { match ->
                val league = match.league
                // تزریق نام فارسی اگر در لیست کش موجود بود
                resolveFaName(league, cachedInfo)
            }
        }
        emit(ApiResult.Success(response))
    } catch (e: Exception) {
        emit(ApiResult.Error(repository.errorHandler.map(e).message))
    }

}
/**
 * A league id matches either leagueId or championshipId, and a null id never matches. With no
 * match, faName falls back to name, so faName is always overwritten.
 */
private fun resolveFaName(league: LeagueModel, cachedInfo: AppInfoResponse) {
    val targetId = league.id
    val match = cachedInfo.sortedLeagues.find {
        (targetId != null && (it.leagueId == targetId || it.championshipId == targetId))
    }
    league.faName = match?.faName ?: league.name
}
