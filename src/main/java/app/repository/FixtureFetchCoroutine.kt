/*
 * Emits Loading, then one page of fixtures grouped by league or championship, or an Error produced
 * by the repository's error mapper. The app info's current leagues and championships are merged
 * and ordered by their order field. Each entry with matching fixtures adds its header, those
 * fixtures and a layout id.
 */
package app.repository

import api.ApiResult
import app.appinfo.AppLeagueModel
import kotlinx.coroutines.flow.FlowCollector

internal class FixtureFetchCoroutine(
    private val repository: FixtureRepository,
    private val type :String,
    private val page :Int,
    private val limit:Int
){

    suspend fun invoke(emit: FlowCollector<ApiResult<List<Any>>>) {

        emit.emit(ApiResult.Loading())

        val dataList = arrayListOf<Any>()

        try {

            var appInfo = repository.globalRepository.getAppInfo()

            // When app info is null, no groups are added and Success still emits the empty list.
            appInfo?.let {

                // Combine and sort leagues/championships
                val leaguesAndChampionships = (it.currentLeagues + it.currentChampionships)
                    .sortedWith(FixtureComparator())

                // Fetch fixtures data
                val response = repository.apiService.getFixtures(type, page, limit)
                response.toString()

                // Organize fixtures into leagues/championships

                leaguesAndChampionships.forEach{ league ->
                    var fixtures = response.data
                        .filter { it.league?.id == league.leagueId || it.league?.id == league.championshipId  }


                    // Entries with no fixtures on this page are left out entirely, header
                    // included.
                    if(fixtures.isNotEmpty()){
                        dataList.add(league)
                        dataList.addAll(fixtures)
                        dataList.add(com.foothub.android.R.layout.layout_native_ads_adivery_small)
                    }


                }

                }

            emit.emit(ApiResult.Success(dataList))
        }catch (e:Exception){
            // Failures from getAppInfo, getFixtures or the comparator all reach the emitter
            // through errorHandler.map.
            val error =  repository.errorHandler.map(e)
            error.toString()
            emit.emit(ApiResult.Error(error.message))
        }

    }


    class FixtureComparator : Comparator<AppLeagueModel> {
        override fun compare(o1: AppLeagueModel?, o2: AppLeagueModel?): Int {
            // Sorts ascending by order; for example, orders 3 and 1 place the order-1 entry first.
            return compareValues(o1!!.order, o2!!.order)
        }
    }
}
