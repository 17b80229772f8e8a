/*
 * Gson model of fouls committed and drawn, both private.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerFoulsModel(
    @SerializedName("committed") private val committed: Int,
    @SerializedName("drawn") private val drawn: Int
)
