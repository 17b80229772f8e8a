package paymenthistory

import api.ApiResult
import com.lanlador.cleansheet.ui.shop.history.PaymentHistoryFragment

/** A failed page shows its message; the rows already loaded stay. */
class PaymentHistoryErrorHandler(private val fragment: PaymentHistoryFragment) : (ApiResult.Error<*>) -> Unit {
    override fun invoke(error: ApiResult.Error<*>) {
        fragment.showToast(error.message)
    }
}
