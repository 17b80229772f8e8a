/*
 * Models one league or championship entry read from JSON, plus a favorite flag the app sets
 * afterwards; it is Serializable so it can be passed along as one object, and its description text
 * parses into a KnockoutModel.
 */
package app.appinfo

import app.knockout.model.KnockoutModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.reflect.TypeToken
import java.io.Serializable

data class AppLeagueModel(
    @SerializedName("created_at")
    private var createdAt: String? = null,
    @SerializedName("description")
    private var description: String? = null,
    @SerializedName("en_name")
    var enName: String,
    @SerializedName("fa_name")
    var faName: String,
    @SerializedName("id")
    private var itemId: Int? = null,
    @SerializedName("is_active")
    private var isActive: Boolean,
    @SerializedName("league_id")
    var leagueId: Int,
    @SerializedName("championship_id")
    var championshipId: Int,
    @SerializedName("order")
    var order: Int,
    @SerializedName("season")
    var season: Int,
    @SerializedName("updated_at")
    private var updatedAt: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("isFav")
    private var favorite: Boolean = false
) : Serializable {

    /**
     * A leagueId of zero marks a championship: leagueId 0 with championshipId 7 gives 7, while
     * leagueId 3 gives 3.
     */
    val leagueOrChampionshipId: Int
        get() = if (leagueId == 0) championshipId else leagueId

    // The description field carries JSON; returns null when it cannot be parsed.
    fun parseDescription(): KnockoutModel? {
        val type = DataTypeToken().type
        return try {
            // A null description makes Gson return null, and casting that to the non-null
            // KnockoutModel throws, so it also lands in the catch and yields null.
            Gson().fromJson(description, type) as KnockoutModel
        } catch (e: Exception) {
            null
        }
    }

    val isFavorite: Boolean
        get() = favorite

    /**
     * Favorite is part of hashCode, so toggling it changes the hash; do not call this while the
     * instance sits in a hash-based set or serves as a map key.
     */
    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    // Field-based hash over the same properties as the generated equals.
    override fun hashCode(): Int {
        return java.util.Objects.hash(
            createdAt, description, enName, faName, itemId, isActive, leagueId,
            championshipId, order, season, updatedAt, logo, favorite
        )
    }

    class DataTypeToken : TypeToken<KnockoutModel>()
}
