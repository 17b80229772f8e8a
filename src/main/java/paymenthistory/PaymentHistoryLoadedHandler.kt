package paymenthistory

import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.shop.history.PaymentHistoryFragment
import payment.PaymentHistoryModel

/**
 * Appends a page of payments to the list (the loading row is already gone); an empty page ends
 * the paging.
 */
class PaymentHistoryLoadedHandler(private val fragment: PaymentHistoryFragment) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(result: ApiResult.Success<*>) {
        val page = (result.value as List<*>?)?.filterIsInstance<PaymentHistoryModel>().orEmpty()
        if (page.isEmpty()) {
            fragment.canLoadMore = false
            return
        }
        val start = fragment.items.size
        fragment.items.addAll(page)
        fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(start, page.size)
    }
}
