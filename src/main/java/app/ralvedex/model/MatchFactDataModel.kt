/*
 * One match fact row: home and away values as text, plus its stat type. getColorRes returns red
 * for block shots, fouls, offsides and yellow or red cards, and green for any other type.
 */
package app.ralvedex.model

import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.RalveDexEnum

data class MatchFactDataModel(

    val away: String,

    val ralveDexEnum: RalveDexEnum,

    val home: String
) {
    fun getColorRes(): Int {
        return when (ralveDexEnum) {
            RalveDexEnum.BLOCK_SHOTS,
            RalveDexEnum.FOULS,
            RalveDexEnum.OFFSIDES,
            RalveDexEnum.YELLOW_CARDS,
            RalveDexEnum.RED_CARDS -> R.color.colorRedLightV2

            else -> R.color.colorGreenLightV2
        }
    }
}
