/*
 * Gson model for one perk's stock count, active flag, type and start and expiry dates, kept as raw
 * strings.
 */
package fantasy.model

import com.google.gson.annotations.SerializedName

/**
 *    Purpose: data model for perk information
 */

data class FantasySquadPerkDataModel(
    @SerializedName("expDate") val expDate: String?,
    @SerializedName("inStock") val inStock: Int,
    @SerializedName("active") val active: Boolean,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("type") val type: String?,
) {
    val isActive get() = active
}
