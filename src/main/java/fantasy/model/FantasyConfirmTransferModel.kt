/*
 * Serializable model for a transfer confirmation, holding the outgoing and incoming player pairs,
 * the budget and an optional transfer count.
 */
package fantasy.model

import android.content.Context
import app.fantasy2.FantasyPlayer
import com.foothub.android.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FantasyConfirmTransferModel(
    @SerializedName("transferCount") val transferCount: Int?,
    @SerializedName("budget") val budget: Float,
    @SerializedName("players") val players: List<Pair<FantasyPlayer, FantasyPlayer>>,
): Serializable {
    /**
     * Budget is formatted to one decimal, e.g. 12.34 gives 12.3, then inserted into the budget
     * string resource.
     */
    fun getBudgetText(context: Context): String = context.getString(R.string.budget, String.format("%.1f",budget))
}
