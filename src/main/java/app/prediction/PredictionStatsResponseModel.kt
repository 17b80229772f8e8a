/*
 * Holds home, away and tie counts with their total from JSON, and turns each count into a
 * percentage of that total. Each result is both a number and formatted text.
 */
package app.prediction

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class PredictionStatsResponseModel(
    @SerializedName("tie")
    private var tie: Int?,
    @SerializedName("home")
    private var home: Int?,
    @SerializedName("away")
    private var away: Int?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("result")
    private var result: String
) {

    // Share of the total as a number and as text like "12.5%"; 0 when there is no total.
    fun percentOf(integer: Int?): Pair<Double, String> {
        // A missing count is treated as 0.
        val itemInt = integer ?: 0
        // A null or zero total gives 0.0 instead of dividing. For example, home 3 of total 8 gives
        // 37.5.
        val percent = total?.let { if (it != 0) (itemInt.toDouble() * 100 / total!!) else 0.0 } ?: 0.0
        // "#.##" keeps at most two decimals and drops trailing zeros, so 33.333 becomes "33.33"
        // and 50.0 becomes "50". The separator follows the default locale.
        val df = DecimalFormat("#.##")
        val percentString = "${df.format(percent)}%"
        return Pair(percent, percentString)
    }

    /**
     * Each of these getters recomputes the pair on every read.
     */
    val tiePercent: Pair<Double, String>
        get() = percentOf(tie)
    val awayPercent: Pair<Double, String>
        get() = percentOf(away)
    val homePercent: Pair<Double, String>
        get() = percentOf(home)
}
