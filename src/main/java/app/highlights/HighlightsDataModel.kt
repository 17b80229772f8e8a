/*
 * Gson model for one highlight entry. It holds colours, an image, ordering and visibility flags,
 * an optional fixture and league, and the url, mode and site that getLink bundles into a
 * HighlightsLink. The special flag is private and is read through isSpecial(). toString prints the
 * JSON key names rather than the property names.
 */
package app.highlights

import app.appinfo.AppLeagueModel
import app.fixture.FixtureDataModel
import links.HighlightsLink
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can leave a non-null String such as image null
 * at runtime.
 */
data class HighlightsDataModel(
    @SerializedName("away_color")
    val awayColor: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("fixture")
    val fixture: FixtureDataModel?,
    @SerializedName("fixtureId")
    val fixtureId: Int,
    @SerializedName("home_color")
    val homeColor: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("is_active")
    val active: Boolean,
    @SerializedName("order")
    val order: Int,
    @SerializedName("show_in_home")
    val showInHome: Boolean,
    @SerializedName("url")
    val url: String?,
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("site")
    val site: String?,
    @SerializedName("special")
    private val special: Boolean,
    @SerializedName("appLeagueModel")
    val appLeagueModel: AppLeagueModel?,
) {

    fun isSpecial() = special


    /**
     * Builds a new HighlightsLink on every call and passes the three nullable fields through
     * unchanged.
     */
    fun getLink(): HighlightsLink {
        return HighlightsLink(url, mode, site)
    }

    override fun toString(): String =
        "HighlightsDataModel(away_color=$awayColor, description=$description, fixture=$fixture, " +
            "fixtureId=$fixtureId, home_color=$homeColor, id=$id, image=$image, is_active=$active, " +
            "order=$order, show_in_home=$showInHome, url=$url, mode=$mode, site=$site, " +
            "special=$special, appLeagueModel=$appLeagueModel)"

}
