/*
 * Shows an error result's message in the fragment's textError view.
 */
package app.ui.leaderboard

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment

class ErrorHandler(private val fragment: LeaderBoardListFragment) : (ApiResult.Error<*>) -> Unit {
    override fun invoke(result: ApiResult.Error<*>) {
        // A null message leaves the previous text in place.
        result.message?.let {
            fragment.requireView().findViewById<TextView>(R.id.textError).text = it
        }
    }
}
