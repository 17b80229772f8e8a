package app.fantasy2

import app.team.TeamInfoDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Equality compares playerId only, so two instances with the same id are equal even if their other
 * fields differ.
 */
data class FantasyPlayer(
    @b_2("age") private val age: Int?,
    @b_2("faName") private val faName: String?,
    @b_2("faPosition") private val faPosition: String?,
    @b_2("isCaptain") private var isCaptain: Boolean?,
    @b_2("isInLineup") private var isInLineup: Boolean?,
    @b_2("isSuperstar") private var isSuperstar: Boolean?,
    @b_2("isViceCaptain") private var isViceCaptain: Boolean?,
    @b_2("marketValue") private val marketValue: Float?,
    @b_2("name") private val name: String?,
    @b_2("number") private val number: Int?,
    @b_2("photo") private val photo: String,
    @b_2("playerId") private val playerId: Int?,
    @b_2("position") private val position: String?,
    @b_2("totalPoint") private val totalPoint: Int?,
    @b_2("weekPoint") private val weekPoint: Int?,
    @b_2("injury") private val injury: Boolean?,
    @b_2("team") private val team: TeamInfoDataModel?,
    @b_2("scoreDetail") private val scoreDetail: FantasyPointDetail?,
) : Serializable {

    /**
     * These are declared outside the constructor, so copy() and the component functions leave them
     * out.
     */
    var selected: Boolean = false
    var scale: Float = 1.0f

    fun toggleCaptain() {
        // A null flag counts as false, so toggling from null sets it to true.
        isCaptain = isCaptain == null || isCaptain == false
    }

    fun toggleViceCaptain() {
        isViceCaptain = isViceCaptain == null || isViceCaptain == false
    }

    fun getInjury(): Boolean? = injury

    fun getMarketValue(): Float? = marketValue

    fun getPhoto(): String? = photo

    fun getPlayerId(): Int? = playerId

    /**
     * position must match an enum constant name exactly, case included. Anything else, null
     * included, maps to NotDefined.
     */
    fun getPlayerPosition(): PlayerPositionEnum {
        return when (position) {
            PlayerPositionEnum.Goalkeeper.name -> PlayerPositionEnum.Goalkeeper
            PlayerPositionEnum.Defender.name -> PlayerPositionEnum.Defender
            PlayerPositionEnum.Midfielder.name -> PlayerPositionEnum.Midfielder
            PlayerPositionEnum.Attacker.name -> PlayerPositionEnum.Attacker
            else -> PlayerPositionEnum.NotDefined

        }
    }

    /**
     * Returns null for NotDefined, meaning there is no icon to show.
     */
    fun getPositionIcon(): Int? {
        return when (getPlayerPosition()) {
            PlayerPositionEnum.Goalkeeper -> R.drawable.shape_position_goal_keeper
            PlayerPositionEnum.Defender -> R.drawable.shape_position_defence
            PlayerPositionEnum.Midfielder -> R.drawable.shape_position_midfielder
            PlayerPositionEnum.Attacker -> R.drawable.shape_position_forward
            PlayerPositionEnum.NotDefined -> null
        }
    }

    fun getScoreDetail(): FantasyPointDetail? = scoreDetail

    /**
     * Prefers faName, then name, and skips null or empty values. A string of spaces still counts.
     * The fallback is "", so this never returns null.
     */
    fun getDisplayName(): String? = faName.takeIf { it.isNullOrEmpty().not() } ?: name.takeIf { it.isNullOrEmpty().not() } ?: ""

    fun getPositionCode(): String {
        return when (getPlayerPosition()) {
            PlayerPositionEnum.Goalkeeper -> "G"
            PlayerPositionEnum.Defender -> "D"
            PlayerPositionEnum.Midfielder -> "M"
            PlayerPositionEnum.Attacker -> "F"
            PlayerPositionEnum.NotDefined -> ""
        }
    }

    fun formatMarketValue(): String {
        // Uses the default locale, so the decimal separator can vary. For example 12.34 gives
        // "12.3", and a null value gives "null".
        return String.format("%.1f", marketValue)
    }

    fun getTeam(): TeamInfoDataModel? = team

    fun getTotalPoint(): Int? = totalPoint

    fun getWeekPoint(): Int? = weekPoint

    fun getCaptain(): Boolean? = isCaptain

    fun isGoalkeeper() = getPlayerPosition() == PlayerPositionEnum.Goalkeeper

    fun getInLineup(): Boolean? = isInLineup

    fun getSuperstar(): Boolean? = isSuperstar

    fun getViceCaptain(): Boolean? = isViceCaptain

    fun setCaptain(captain: Boolean?) {
        isCaptain = captain
    }

    fun setInLineup(inLineup: Boolean?) {
        isInLineup = inLineup
    }

    fun setSuperstar(superstar: Boolean?) {
        isSuperstar = superstar
    }

    fun setViceCaptain(viceCaptain: Boolean?) {
        isViceCaptain = viceCaptain
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FantasyPlayer) {
            this.getPlayerId() == other.getPlayerId()
        } else {
            super.equals(other)
        }
    }

    override fun toString(): String {
        return "FantasyPlayerDataModel(age=$age, faName=$faName, faPosition=$faPosition, isCaptain=$isCaptain, " +
            "isInLineup=$isInLineup, isSuperstar=$isSuperstar, isViceCaptain=$isViceCaptain, " +
            "marketValue=$marketValue, name=$name, number=$number, photo=$photo, playerId=$playerId, " +
            "position=$position, totalPoint=$totalPoint, weekPoint=$weekPoint, injury=$injury, team=$team, " +
            "pointDetail=$scoreDetail)"
    }
}
