/*
 * Appends one page of players from a successful result to the fragment's player list and tells the
 * recycle view's adapter which rows were inserted.
 */
package fantasy.transfer

import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import api.ApiResult
import app.fantasy2.FantasyPlayer
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferFragment

class TransferResultHandler(private val fragment: FantasyTransferFragment) : Function1<ApiResult.Success<*>, Unit>{

    override fun invoke(apiResult: ApiResult.Success<*>) {
        (apiResult.value as ApiResponseModel<List<FantasyPlayer>>?)?.let { apiResponseModel ->
            if (fragment.canLoadMore) {
                // Taking the size before addAll gives the first new position; 20 rows plus a page
                // of 10 means 10 inserts starting at 20.
                val insertIndex = fragment.players.size
                fragment.players.addAll(apiResponseModel.data)
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(
                    insertIndex,
                    apiResponseModel.data.size
                )
            }
        }
    }
}
