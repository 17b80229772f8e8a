/*
 * Holds a player's per-category scoring breakdown filled by Gson from JSON keys. A null field
 * means the key was absent or null. The fields are private vars with read-only getters, so only
 * reflection such as Gson's sets them. equals and hashCode cover all eleven fields, including
 * played, which has no getter, so two details that differ only in played are still unequal.
 */
package app.fantasy2

import com.google.gson.annotations.SerializedName

class FantasyPointDetail {
    @SerializedName("played") private var played: Int? = null
    /**
     * The Kotlin name goalScored reads the JSON key "goal" and is exposed through getGoal.
     */
    @SerializedName("goal") private var goalScored: Int? = null
    @SerializedName("penalty") private var penalty: Int? = null
    @SerializedName("cleanSheet") private var cleanSheet: Int? = null
    @SerializedName("gamePresence") private var gamePresence: Int? = null
    @SerializedName("moreThan60Presence") private var moreThan60Presence: Int? = null
    @SerializedName("yellowCard") private var yellowCard: Int? = null
    @SerializedName("redCard") private var redCard: Int? = null
    @SerializedName("winner") private var winner: Int? = null
    @SerializedName("lowDefense3Goals") private var lowDefense3Goals: Int? = null
    @SerializedName("ownGoal") private var ownGoal: Int? = null

    fun getPenalty(): Int? = penalty

    fun getCleanSheet(): Int? = cleanSheet

    fun getGamePresence(): Int? = gamePresence

    fun getGoal(): Int? = goalScored

    fun getLowDefense3Goals(): Int? = lowDefense3Goals

    fun getMoreThan60Presence(): Int? = moreThan60Presence

    fun getOwnGoal(): Int? = ownGoal

    fun getRedCard(): Int? = redCard

    fun getWinner(): Int? = winner

    fun getYellowCard(): Int? = yellowCard

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of another type is never equal, even if it prints the same values.
        if (other !is FantasyPointDetail) return false
        if (played != other.played) return false
        if (goalScored != other.goalScored) return false
        if (penalty != other.penalty) return false
        if (cleanSheet != other.cleanSheet) return false
        if (gamePresence != other.gamePresence) return false
        if (moreThan60Presence != other.moreThan60Presence) return false
        if (yellowCard != other.yellowCard) return false
        if (redCard != other.redCard) return false
        if (winner != other.winner) return false
        if (lowDefense3Goals != other.lowDefense3Goals) return false
        if (ownGoal != other.ownGoal) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, with null
        // counting as 0. For example, played=1 and goal=2 give 1 and then 31·1+2=33, and each
        // later null field multiplies by 31 again. Int overflow wraps silently.
        var result = played?.hashCode() ?: 0
        result = 31 * result + (goalScored?.hashCode() ?: 0)
        result = 31 * result + (penalty?.hashCode() ?: 0)
        result = 31 * result + (cleanSheet?.hashCode() ?: 0)
        result = 31 * result + (gamePresence?.hashCode() ?: 0)
        result = 31 * result + (moreThan60Presence?.hashCode() ?: 0)
        result = 31 * result + (yellowCard?.hashCode() ?: 0)
        result = 31 * result + (redCard?.hashCode() ?: 0)
        result = 31 * result + (winner?.hashCode() ?: 0)
        result = 31 * result + (lowDefense3Goals?.hashCode() ?: 0)
        result = 31 * result + (ownGoal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unset fields print as null. The label printed for the penalty field is "assist".
        return "FantasyPointDetailModel(" +
            "played=$played, goalScored=$goalScored, assist=$penalty, cleanSheet=$cleanSheet, gamePresence=$gamePresence, " +
            "moreThan60Presence=$moreThan60Presence, yellowCard=$yellowCard, redCard=$redCard, winner=$winner, " +
            "lowDefense3Goals=$lowDefense3Goals, ownGoal=$ownGoal" + ")"
    }
}
