/*
 * Adds a loaded ranking page to the fragment's list and notifies the adapter of only the new
 * range.
 */
package wildcard.ranking

import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingFragment
import wildcard.WildCardRankingResponseModel

/**
 * Appends a loaded ranking page; an empty page stops the paging.
 */
class RankingSuccessAction(private val fragment: WildCardRankingFragment) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(result: ApiResult.Success<*>) {
        val page = (result.value as? WildCardRankingResponseModel)?.getData()
        // A value of another type, or a null or empty page, sets hasMore to false.
        fragment.hasMore = !page.isNullOrEmpty()
        if (page.isNullOrEmpty()) return
        // Read before addAll: with 20 items and a page of 10, positions 20 to 29 are inserted.
        val start = fragment.rankingItems.size
        fragment.rankingItems.addAll(page)
        fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter
            ?.notifyItemRangeInserted(start, page.size)
    }
}
