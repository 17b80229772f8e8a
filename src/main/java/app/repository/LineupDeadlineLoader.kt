/*
 * Fetches the current fantasy week for a match, parses its deadline into a fixture time holding
 * clock text, a PersianDate string and the parsed date, attaches it to the week model and emits
 * Success with the whole response after an initial Loading.
 */
package app.repository

import api.ApiResult
import app.date.PersianDate
import app.fantasy.week.FantasyCurrentWeekDataModel
import app.fixture.FixtureDataModel
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat

class LineupDeadlineLoader(
    private val repository: FantasyRepository,
    private val matchId: Int
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading<Any>())
        try {
            val response = repository.apiService.getCurrentWeek(matchId)
            // A data value that isn't a FantasyCurrentWeekDataModel throws here and goes to the outer Error
            // path.
            val lineupDeadline = response.data as FantasyCurrentWeekDataModel
            val deadlineDate = (response.data as FantasyCurrentWeekDataModel).deadlineDate
            // Falls back to an empty time when the deadline can't be parsed.
            val fixtureTime = try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // A null deadline throws here and, like a parse failure, leads to the empty
                // fallback.
                val date = dateFormat.parse(deadlineDate!!)
                val timeFormat = SimpleDateFormat("HH:mm")
                SimpleDateFormat("HH:mm")
                val persianDate = PersianDate(date).format()
                // Keeps only hours and minutes, so a deadline at 18:30:45 becomes 18:30.
                val time = timeFormat.format(date!!)
                FixtureDataModel.FixtureTime(time, persianDate, date)
            } catch (e: Exception) {
                e.printStackTrace()
                FixtureDataModel.FixtureTime("", "", null)
            }
            lineupDeadline.setFixtureTime(fixtureTime)
            collector.emit(ApiResult.Success(response))
        } catch (e: Exception) {
            // Failures of the fetch or the cast end here as Error with the mapped message; parse
            // failures are handled by the inner catch.
            val apiErrorStatus = repository.errorMapper.map(e)
            collector.emit(ApiResult.Error<Any>(apiErrorStatus.message))
        }
    }
}
