/*
 * Squad point figures with display formatting: average to one decimal, maximum and team points as
 * whole numbers, and a week label chosen by whether week is set.
 */
package fantasy.model

import android.content.Context
import com.foothub.android.R
import com.google.gson.annotations.SerializedName

/**
 *    Purpose: data model for information of point
 */
data class FantasySquadPointModel(
    @SerializedName("avgPoint") val avgPoint: Float,
    @SerializedName("maxPoint") val maxPoint: Float,
    @SerializedName ("teamPoint") val teamPoint: Float,
    @SerializedName ("budget") val budget: Float,
    @SerializedName ("transferCount") val transferCount: Int?,
    @SerializedName("week") val week: Int?,
){
    fun getAvgPointText(): String = String.format("%.1f",avgPoint)
    /**
     * toInt truncates toward zero, so 47.9 shows as 47.
     */
    fun getMaxPointText(): String = maxPoint.toInt().toString()
    fun getTeamPointText(): String = teamPoint.toInt().toString()
    /**
     * A null week uses the plain label; otherwise the week, e.g. 5, fills the numbered resource.
     */
    fun getWeekPointText(context: Context): String = when(week) {
        null -> context.getString(R.string.weekPoint)
        else -> context.getString(R.string.weekPointNum, week.toString())
    }
}
