package app.fantasy.week

import app.fixture.FixtureDataModel
import com.google.gson.annotations.SerializedName

/**
 * The current fantasy week and its lineup deadline; time is the deadline formatted for display,
 * set after loading.
 */
data class FantasyCurrentWeekDataModel(
    @SerializedName("week")
    val week: String?,
    @SerializedName("deadlineDate")
    val deadlineDate: String?
) {
    var time: FixtureDataModel.FixtureTime = FixtureDataModel.FixtureTime("", "", null)

    fun setFixtureTime(fixtureTime: FixtureDataModel.FixtureTime) {
        time = fixtureTime
    }
}
