/*
 * One set of match counts (played, won, drawn, lost) with the goals for and against, read by Gson.
 */
package app.standings

import com.google.gson.annotations.SerializedName

data class StandingGamesModel(

    @SerializedName("draw")
    val draw: Int,

    @SerializedName("goals")
    val goals: StandingGoalsModel,

    @SerializedName("lose")  //แพ้
    val lose: Int,

    @SerializedName("played") //เล่น
    val played: Int,

    @SerializedName("win")  //ชนะ
    val win: Int,
)
