/*
 * Shows an error result's message to the user: inline in the textError view while the fragment has
 * no items yet, otherwise as a toast over the list.
 */
package leaderboard

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailFragment

class ErrorMessageHandler(val fragment: LeaderBoardDetailFragment): Function1<ApiResult.Error<*>, Unit> {
    override fun invoke(result: ApiResult.Error<*>) {
        // Errors without a message are ignored entirely.
        result.message?.let{message->
            if (fragment.items.isEmpty()){
                fragment.requireView().findViewById<TextView>(R.id.textError).text = message
            }else{
                fragment.showToast(message)
            }
        }
    }
}
