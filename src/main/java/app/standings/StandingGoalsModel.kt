package app.standings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Named goalsFor because for is a Kotlin keyword; the annotation keeps the "for" key.
 */
data class StandingGoalsModel(

    @b_2("against")
    val against: Int,

    @b_2("for")
    val goalsFor: Int,

)
