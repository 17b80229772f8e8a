package app.appinfo

import com.google.gson.annotations.SerializedName

data class AppInfoResponse(
    @SerializedName("currentChampionships")
    var currentChampionships: List<AppLeagueModel>,
    @SerializedName("currentLeagues")
    var currentLeagues: List<AppLeagueModel>,
    @SerializedName("conf")
    var conf: AppInfoConfig
) {
    /** A response that came with the app's config. */
    @Suppress("SENSELESS_COMPARISON")
    val isSuccessful: Boolean
        get() = conf != null

    // Leagues followed by championships, ordered by their display order.
    val sortedLeagues: List<AppLeagueModel>
        get() = (currentLeagues + currentChampionships).sortedWith(ByOrderComparator)

    /**
     * Sorts ascending by order. sortedWith is stable, so leagues stay ahead of championships that
     * share the same order.
     */
    object ByOrderComparator : Comparator<AppLeagueModel> {
        override fun compare(a: AppLeagueModel, b: AppLeagueModel): Int = compareValues(a.order, b.order)
    }
}
