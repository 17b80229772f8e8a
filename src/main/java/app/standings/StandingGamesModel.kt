package app.standings

import com.google.gson.annotations.SerializedName as b_2

/**
 * One split of a team's results, used for all, home and away; nothing here checks that win + draw
 * + lose equals played.
 */
data class StandingGamesModel(

    @b_2("draw")
    val draw: Int,

    @b_2("goals")
    val goals: StandingGoalsModel,

    @b_2("lose")  //แพ้
    val lose: Int,

    @b_2("played") //เล่น
    val played: Int,

    @b_2("win")  //ชนะ
    val win: Int,
)
