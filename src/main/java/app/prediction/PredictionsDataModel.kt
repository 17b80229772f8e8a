/*
 * Serializable Gson record of one prediction: coins, reward flags, outcome, loading flag and its
 * fixture. Equality and hashing use only id, so two copies with different fields still match in
 * sets, maps and list diffing. displayState folds the loading flag, the outcome and the fixture's
 * status into one integer code, checked in a fixed order.
 */
package app.prediction

import app.fixture.FixtureDataModel
import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.FixtureEnum.*
import java.io.Serializable

data class PredictionsDataModel(
    @SerializedName("coin")
    var coin: Int?,
    @SerializedName("rewardedCoin")
    var rewardedCoin: Int?,
    @SerializedName("created_at")
    private var created_at: String,
    @SerializedName("fixture")
    val fixture: FixtureDataModel?,
    @SerializedName("fixture_id")
    private var fixture_id: Int,
    @SerializedName("get_reward")
    var get_reward: Boolean?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("result")
    var result: Int,
    @SerializedName("success")
    private var success: Boolean?,
    @SerializedName("updated_at")
    private var updated_at: String,
    @SerializedName("isLoading")
    var isLoading: Boolean?,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Any object that is not a PredictionsDataModel falls back to Object identity equality.
        if (other !is PredictionsDataModel) return super.equals(other)
        return id == other.id
    }

    /**
     * Uses id to stay consistent with equals.
     */
    override fun hashCode(): Int = id

    // Display state code derived from loading, prediction outcome and fixture status.
    val displayState: Int
        get() {
            // This is null when there is no fixture or no status, so no status branch matches and
            // the result falls to 8.
            val status = fixture?.status?.getFixtureEnum()
            // Order matters. Loading wins over everything, and success == true wins over the
            // fixture status. For example, success true with get_reward false gives 1 even during
            // the first half.
            return when {
                isLoading == true -> 4
                success == true -> if (get_reward == true) 7 else 1
                status == FIRST_HALF || status == SECOND_HALF || status == EXTRA_TIME || status == BREAK_TIME_IN_EXTRA_TIME || status == PENALTY || status == HALF_TIME -> 5
                // success true was already handled above, so here a non-null success means false,
                // giving 2. A null success gives 8.
                status == MATCH_FINISHED || status == MATCH_FINISHED_AFTER_EXTRA_TIME || status == MATCH_FINISHED_AFTER_PENALTY -> if (success != null) 2 else 8
                status == NOT_STARTED -> 3
                status == MATCH_SUSPENDED || status == MATCH_INTERRUPTED || status == MATCH_POSTPONED || status == MATCH_CANCELLED ||
                        status == MATCH_ABANDONED || status == TECHNICAL_LOSS || status == WALKOVER || status == DEFAULT || status == TIME_TO_BE_DEFINED -> 6
                else -> 8
            }
        }
}
