/*
 * Gson-mapped, Serializable match score whose home and away goals may be null. The accessors turn
 * null into zero, either as "0" or as 0.
 */
package app.team

import android.content.Context
import com.foothub.android.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeamGoalsModel(
    @SerializedName("away")
    val away: Int?=null,
    @SerializedName("home")
    val home: Int?=null
) : Serializable {
    
    fun getFormattedResult(context: Context): String {
        // Away is passed before home as the matchResults format arguments.
        return context.getString(R.string.matchResults, getAwayGoal() , getHomeGoal())
    }
    
    fun hasValidScore(): Boolean {
        // True only when both sides are non-zero. For example, home=2 and away=0 gives false, and
        // a null goal counts as "0".
        return !getAwayGoal().equals("0") && !getHomeGoal().equals("0")
    }
    
    fun getHomeGoal(): String {
        return home?.toString() ?: "0"
    }
    
    fun getAwayGoal(): String {
        return away?.toString() ?: "0"
    }

    fun getHomeGoalString() = getHomeGoal()

    fun getAwayGoalString() = getAwayGoal()
    
    fun getHomeGoals(): Int {
        return home ?: 0
    }
    
    fun getAwayGoals(): Int {
        return away ?: 0
    }
}
