/*
 * Gson model of a player's profile, keeping birth and name parts private and exposing a single
 * display name.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerModel(
    @SerializedName("age") val age: Int,
    @SerializedName("birth") private val birth: PlayerBirthModel?,
    @SerializedName("firstname") private val firstName: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("id") val playerId: Int,
    @SerializedName("injured") val injured: Boolean?,
    @SerializedName("lastname") private val lastName: String?,
    @SerializedName("name") private val name: String,
    @SerializedName("faName") private val faName: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("photo") val photo: String?,
    @SerializedName("weight") val weight: String?
) {
    /**
     * Prefers faName when present and falls back to name, so a player whose faName is null shows
     * name.
     */
    fun getName(): String = faName ?: name

    /** The same id and photo under the names the top scorer and assist screens read. */
    val id: Int get() = playerId

    /**
     * Same value as photo, so it is null when the JSON had no photo.
     */
    val imageUrl: String? get() = photo
}
