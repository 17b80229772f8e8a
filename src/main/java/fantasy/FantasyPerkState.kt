/*
 * Tracks one perk's on/off flag together with a count that switching on spends and switching off
 * returns, serialized by Gson under the listed keys.
 */
package fantasy

import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.FantasyPerkEnum

data class FantasyPerkState(
    @SerializedName("enbale") var enbale: Boolean = false,
    @SerializedName("count") var count: Int = 0,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("type") val type: FantasyPerkEnum = FantasyPerkEnum.NOT_DEFINED,
    @SerializedName("gemNeeded") val gemNeeded: Int = 0,
) {

    /**
     * True while switched on, or while count stays above zero.
     */
    val isActive: Boolean
        get() = enbale || count > 0

    /** The on/off flag, stored under the JSON key "enbale". */
    val isEnabled: Boolean
        get() = enbale

    // enable() sets the id to -1
    val isUnset: Boolean
        get() = id == -1

    /**
     * Returns the unit that enable() took and clears id, so an enable then disable pair leaves
     * count as it was, e.g. 2 → 1 → 2; a call while already off changes nothing.
     */
    fun disable() {
        if (!enbale) return
        enbale = false
        count += 1
        id = null
    }

    /**
     * Each real switch-on takes one from count, so from count 0 it reaches -1 while isActive stays
     * true through the flag; a repeated call returns early.
     */
    fun enable() {
        if (enbale) return
        enbale = true
        count -= 1
        id = -1
    }

    fun toggle() {
        if (enbale) disable() else enable()
    }
}
