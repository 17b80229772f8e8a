/*
 * Handles a successful page of leagues for the leagues fragment. It records whether more pages may
 * follow and shows the main league's score and image. It then appends the page to the fragment's
 * list, but only when the page is the one the fragment expects. page, canLoadMore and leagues are
 * shared fragment state, which LeaguesResetHandler sets back to the start.
 */
package app.fantasy.leagues

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.fantasy.league.FantasyLeaderboardListResponseModel
import app.util2.ViewUtils.dpToPx
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeaguesFragment

class LeaguesLoadedHandler(fragment: FantasyMyLeaguesFragment) :
    Function1<ApiResult.Success<FantasyLeaderboardListResponseModel>, Unit> {
    private val fragment: FantasyMyLeaguesFragment
    override fun invoke(obj: ApiResult.Success<FantasyLeaderboardListResponseModel>) {
        // More pages may follow only while the last page was not empty
        fragment.canLoadMore = !obj.value?.data.isNullOrEmpty()
        val fantasyLeaderboardListResponseModel = obj.value
        if (fantasyLeaderboardListResponseModel != null) {
            val mainLeague = fantasyLeaderboardListResponseModel.mainLeague
            if (mainLeague != null) {
                // When the response has no main league, selectedLeague keeps its previous value.
                fragment.selectedLeague = mainLeague
            }
            mainLeague?.score?.let {
                fragment.requireView().findViewById<TextView>(R.id.textPoint).text = it.toString()
            }
            fragment.loadImageUrl(
                fragment.requireView().findViewById<ImageView>(R.id.imageMainLeague),
                if (mainLeague != null) mainLeague.image else null,
                R.drawable.place_holder
            )
            // The main image is forced to 50 dp, converted to pixels, each time a page arrives.
            fragment.requireView().findViewById<ImageView>(R.id.imageMainLeague).layoutParams.height = dpToPx(
                50
            )
            // The page is appended only when currentPage equals the fragment's page, so a repeated
            // or stale response is dropped. For example, page 2 arriving while page is 3 is
            // ignored.
            if (fragment.canLoadMore && fragment.page == fantasyLeaderboardListResponseModel.meta.currentPage) {
                // The old size is the first inserted position: with 10 leagues and a page of 5
                // items, positions 10 to 14 are announced.
                val oldLastIndex = fragment.leagues.size
                fragment.leagues.addAll(fantasyLeaderboardListResponseModel.data)
                with(
                    fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter
                ) {
                    if (this != null) {
                        notifyItemRangeInserted(oldLastIndex, fantasyLeaderboardListResponseModel.data.size)
                    }
                }
                // page advances only after an append, so a dropped response leaves it unchanged.
                fragment.page++
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
