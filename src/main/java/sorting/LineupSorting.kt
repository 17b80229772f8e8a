package sorting

import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import lineup2.LineupStartXIModel

/**
 * Orders a starting eleven by line, from the attack back to the goalkeeper; players of unknown
 * position come last.
 */
object LineupSorting {
    private val lines = listOf(
        PlayerPositionEnum.Attacker,
        PlayerPositionEnum.Midfielder,
        PlayerPositionEnum.Defender,
        PlayerPositionEnum.Goalkeeper,
        PlayerPositionEnum.NotDefined
    )

    val playerOrder: Comparator<LineupStartXIModel> = compareBy { lines.indexOf(it.player.getPlayerPosition()) }
}
