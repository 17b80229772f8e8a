/*
 * Hands a successful statistics result to the fragment, storing it and then binding; a non-Success
 * result makes the cast throw, and a null value is ignored.
 */
package statistics

import api.ApiResult
import app.fixture.model.FixtureStatisticsResponseModel

class StatisticsModelCallback(private val fragment: StatisticsFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val model = (result as ApiResult.Success<*>).value as FixtureStatisticsResponseModel?
        if (model != null) {
            fragment.statisticsModel = model
            fragment.bindStatistics()
        }
    }
}
