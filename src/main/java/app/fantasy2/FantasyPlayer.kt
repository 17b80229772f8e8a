/*
 * Holds one fantasy-league player read from JSON by Gson through the SerializedName keys, along
 * with the mutable selected and scale fields declared in the class body. The raw position string
 * is mapped to a PlayerPositionEnum on every access. The icon, the one-letter code and the
 * goalkeeper check all derive from that enum, so an unrecognised string gives NotDefined, a null
 * icon and an empty code. The captain, vice-captain, lineup and superstar flags are private vars
 * that change the instance in place through public properties and toggles. Equality and hashing
 * use only playerId, so copies with different points or flags for the same id match in sets and
 * maps.
 */
package app.fantasy2

import app.team.TeamInfoDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FantasyPlayer(
    @SerializedName("age") private val age: Int?,
    @SerializedName("faName") private val faName: String?,
    @SerializedName("faPosition") private val faPosition: String?,
    @SerializedName("isCaptain") private var isCaptain: Boolean?,
    @SerializedName("isInLineup") private var isInLineup: Boolean?,
    @SerializedName("isSuperstar") private var isSuperstar: Boolean?,
    @SerializedName("isViceCaptain") private var isViceCaptain: Boolean?,
    @SerializedName("marketValue") val marketValue: Float?,
    @SerializedName("name") private val name: String?,
    @SerializedName("number") private val number: Int?,
    @SerializedName("photo") val photo: String,
    @SerializedName("playerId") val playerId: Int?,
    @SerializedName("position") private val position: String?,
    @SerializedName("totalPoint") val totalPoint: Int?,
    @SerializedName("weekPoint") val weekPoint: Int?,
    @SerializedName("injury") val injury: Boolean?,
    @SerializedName("team") val team: TeamInfoDataModel?,
    @SerializedName("scoreDetail") val scoreDetail: FantasyPointDetail?,
) : Serializable {

    /**
     * These two fields are not constructor parameters, so copy() resets them to false and 1.0f,
     * and they are not part of toString.
     */
    var selected: Boolean = false
    var scale: Float = 1.0f

    val id: Int? get() = playerId

    fun toggleCaptain() {
        // A null flag counts as not captain, so toggling null or false gives true and toggling
        // true gives false.
        isCaptain = isCaptain == null || isCaptain == false
    }

    fun toggleViceCaptain() {
        isViceCaptain = isViceCaptain == null || isViceCaptain == false
    }

    val playerPosition: PlayerPositionEnum get() {
        return when (position) {
            PlayerPositionEnum.Goalkeeper.name -> PlayerPositionEnum.Goalkeeper
            PlayerPositionEnum.Defender.name -> PlayerPositionEnum.Defender
            PlayerPositionEnum.Midfielder.name -> PlayerPositionEnum.Midfielder
            PlayerPositionEnum.Attacker.name -> PlayerPositionEnum.Attacker
            else -> PlayerPositionEnum.NotDefined

        }
    }

    val positionIcon: Int? get() {
        return when (playerPosition) {
            PlayerPositionEnum.Goalkeeper -> R.drawable.shape_position_goal_keeper
            PlayerPositionEnum.Defender -> R.drawable.shape_position_defence
            PlayerPositionEnum.Midfielder -> R.drawable.shape_position_midfielder
            PlayerPositionEnum.Attacker -> R.drawable.shape_position_forward
            PlayerPositionEnum.NotDefined -> null
        }
    }

    /**
     * Prefers faName, then name, skipping null or empty values, and gives "" when both are
     * missing. For example, faName "" and name "X" gives "X". A whitespace-only faName is still
     * chosen.
     */
    val displayName: String? get() = faName.takeIf { it.isNullOrEmpty().not() } ?: name.takeIf { it.isNullOrEmpty().not() } ?: ""

    val positionCode: String get() {
        return when (playerPosition) {
            PlayerPositionEnum.Goalkeeper -> "G"
            PlayerPositionEnum.Defender -> "D"
            PlayerPositionEnum.Midfielder -> "M"
            PlayerPositionEnum.Attacker -> "F"
            PlayerPositionEnum.NotDefined -> ""
        }
    }

    fun formatMarketValue(): String {
        // Rounds to one decimal in the default locale, so 7.25 becomes "7.3", and some locales
        // print a comma. A null marketValue prints as "null".
        return String.format("%.1f", marketValue)
    }

    var captain: Boolean?
        get() = isCaptain
        set(value) { isCaptain = value }

    fun isGoalkeeper() = playerPosition == PlayerPositionEnum.Goalkeeper

    var inLineup: Boolean?
        get() = isInLineup
        set(value) { isInLineup = value }

    var superstar: Boolean?
        get() = isSuperstar
        set(value) { isSuperstar = value }

    var viceCaptain: Boolean?
        get() = isViceCaptain
        set(value) { isViceCaptain = value }

    /**
     * Two players with null playerId compare equal. A non-FantasyPlayer falls back to identity,
     * which is false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FantasyPlayer) {
            this.playerId == other.playerId
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A null playerId hashes to 0, which stays consistent with equals.
        return playerId.hashCode()
    }

    override fun toString(): String {
        return "FantasyPlayerDataModel(age=$age, faName=$faName, faPosition=$faPosition, isCaptain=$isCaptain, " +
            "isInLineup=$isInLineup, isSuperstar=$isSuperstar, isViceCaptain=$isViceCaptain, " +
            "marketValue=$marketValue, name=$name, number=$number, photo=$photo, playerId=$playerId, " +
            "position=$position, totalPoint=$totalPoint, weekPoint=$weekPoint, injury=$injury, team=$team, " +
            "pointDetail=$scoreDetail)"
    }
}
