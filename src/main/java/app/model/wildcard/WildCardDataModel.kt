/*
 * Holds one wildcard card parsed by Gson and derives its colour, and the logo and name used to
 * show it, from the raw fields.
 */
package app.model.wildcard

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WildCardDataModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("leagueId")
    val leagueId: Int,
    @SerializedName("season")
    val season: Int,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("color")
    val color: String?,
) : Serializable {

    /**
     * Recomputed on every read; any colour string that parseColor rejects throws and falls back to
     * Color.YELLOW.
     */
    val colorValue: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.YELLOW
        }

    /** The card's colour, for titles. */
    fun titleColor() = colorValue

    /** The competition's logo and name as the feed's status card shows them. */
    val leagueLogo: String? get() = logo
    /**
     * Reads description, so the name changes whenever the description does.
     */
    val leagueName: String get() = description

}
