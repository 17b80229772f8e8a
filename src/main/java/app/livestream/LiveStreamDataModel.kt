package app.livestream

import app.appinfo.AppLeagueModel
import app.fixture.FixtureDataModel
import com.google.gson.annotations.SerializedName
import links.HighlightsLink

/**
 * A live stream of a fixture. leagueInfo is filled from the app info after loading.
 */
data class LiveStreamDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("fixture")
    val fixture: FixtureDataModel?,
    @SerializedName("isLive")
    val isLive: Boolean,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("site")
    val site: String?
) {
    var leagueInfo: AppLeagueModel? = null

    /**
     * The stream card's own texts: special streams head the live tab in a row of large cards, and
     * a stream without a fixture shows its description, result, time and logo instead of teams.
     * Absent keys leave them false or null.
     */
    @SerializedName("isSpecial")
    var isSpecial: Boolean = false
    @SerializedName("playing")
    var playing: String? = null
    @SerializedName("image")
    var imageUrl: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("result")
    var result: String? = null
    @SerializedName("time")
    var time: String? = null
    @SerializedName("logo")
    var logoUrl: String? = null

    /** The link the player opens. */
    val streamUrl: HighlightsLink
        get() = HighlightsLink(url, mode, site)
}
