/*
 * Turns a failed ranking load into a toast of its message; the list and the paging state stay
 * untouched.
 */
package wildcard.ranking

import api.ApiResult
import com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingFragment

/**
 * Shows a failed ranking load's message.
 */
class RankingErrorAction(private val fragment: WildCardRankingFragment) : (ApiResult.Error<*>) -> Unit {
    override fun invoke(result: ApiResult.Error<*>) {
        fragment.showToast(result.message)
    }
}
