/*
 * Gson-mapped knockout tie with its two leg fixtures, which are set after parsing and combined
 * into a score label.
 */
package app.knockout.model

import app.fixture.FixtureDataModel
import com.google.gson.annotations.SerializedName

data class KnockoutFixturesModel constructor(
    @SerializedName("desc")
    private var desc: String? = null,
    @SerializedName("firstMatch")
    var firstMatch: Int? = null,
    @SerializedName("pos")
    var pos: Int = 0,
    @SerializedName("secondMatch")
    var secondMatch: Int? = null
) {
    var firstLeg: FixtureDataModel? = null
    var secondLeg: FixtureDataModel? = null
    /**
     * With no first leg this returns desc, or empty when it is null; otherwise e.g. first leg
     * extra 1, total 2 and second leg total 0, extra 3 give this = 1+0 = 1, rival = 2+3 = 5, label
     * "5 - 1".
     */
    fun getScoreLabel() :String{
        return if (firstLeg==null) desc.orEmpty()
            else{
                var thisTeamScore = firstLeg?.getGoalCountExtra()?:0
                var rivalTeamScore = firstLeg?.getTotalGoals()?:0
                secondLeg?.let {
                    thisTeamScore += it.getTotalGoals()
                    rivalTeamScore += it.getGoalCountExtra()
                }
                "$rivalTeamScore - $thisTeamScore"
            }
    }
}
