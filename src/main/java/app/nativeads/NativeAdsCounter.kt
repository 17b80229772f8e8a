/*
 * Tracks how often one native advertisement was shown and clicked, written to JSON under the
 * SerializedName keys; counts start at zero and grow by single increments or by merging another
 * counter.
 */
package app.nativeads

import com.google.gson.annotations.SerializedName

data class NativeAdsCounter(

    @SerializedName("advertisementId")
    val advertisementId: Int,

    @SerializedName("type")
    private val type: String,

    @SerializedName("showCounter")
    private var showCounter: Int = 0,

    @SerializedName("cacheShowCounter")
    private var cacheShowCounter: Int = 0,

    @SerializedName("clickCounter")
    private var clickCounter: Int = 0,

    @SerializedName("cacheClickCounter")
    private var cacheClickCounter: Int = 0,

    @SerializedName("uuid")
    private var uuid: String? = null
) {

    // Only the show and click counters are merged; the cache counters stay untouched.
    fun addCounts(other: NativeAdsCounter) {
        // Ids are not compared, so merging only counters of the same advertisement is up to the
        // caller; shows 3 merged with shows 2 gives 5.
        this.showCounter += other.showCounter
        this.clickCounter += other.clickCounter
    }

    fun incrementClicks() {
        this.clickCounter++
    }

    fun incrementShows() {
        this.showCounter++
    }
}
