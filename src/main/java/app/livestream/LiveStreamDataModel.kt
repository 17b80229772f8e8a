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

    /** The link the player opens. */
    val streamUrl: HighlightsLink
        get() = HighlightsLink(url, mode, site)
}
