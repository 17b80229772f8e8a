/*
 * Writes each emitted transfer result into the view model's resultLiveData, replacing the previous
 * value.
 */
package app.fantasy.transfer

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

class TransferResultCollector(
    private val viewModel: FantasyConfirmTransferViewModel
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        // LiveData.setValue requires the main thread, so the flow must be collected there.
        viewModel.resultLiveData.value = value
    }
}
