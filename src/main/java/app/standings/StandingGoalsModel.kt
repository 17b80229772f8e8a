/*
 * Goal totals read by Gson, with the JSON key "for" mapped to goalsFor because for is a Kotlin
 * keyword.
 */
package app.standings

import com.google.gson.annotations.SerializedName

data class StandingGoalsModel(

    @SerializedName("against")
    val against: Int,

    @SerializedName("for")
    val goalsFor: Int,

)
