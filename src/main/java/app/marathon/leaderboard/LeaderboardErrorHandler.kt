/*
 * Shows an API error message inline in the error text while the list is empty, and as a toast once
 * rows exist; a null message shows nothing.
 */
package app.marathon.leaderboard

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderboardFragment

class LeaderboardErrorHandler(
    private val fragment: MarathonLeaderboardFragment
) : (ApiResult.Error<*>) -> Unit {
    override fun invoke(result: ApiResult.Error<*>) {
        result.message?.let {
            if (fragment.items.isEmpty())
                fragment.requireView().findViewById<TextView>(R.id.textError).text = it
            else
                fragment.showToast(it)
        }
    }
}
