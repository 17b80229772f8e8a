/*
 * Groups the three perk entries parsed from the fGoldBench, fGoldCaptain and fSuperstar keys; each
 * may be null, and the unprefixed getters return the same values.
 */
package fantasy.model

import com.google.gson.annotations.SerializedName

data class FantasySquadPerkModel(
    @SerializedName("fGoldBench") val fGoldBench: FantasySquadPerkDataModel?,
    @SerializedName("fGoldCaptain") val fGoldCaptain: FantasySquadPerkDataModel?,
    @SerializedName("fSuperstar") val fSuperstar: FantasySquadPerkDataModel?,
) {
    val goldBench get() = fGoldBench
    val goldCaptain get() = fGoldCaptain
    val superstar get() = fSuperstar
}
