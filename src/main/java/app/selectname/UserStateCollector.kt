package app.selectname

import androidx.lifecycle.MutableLiveData
import api.ApiResponseModel
import api.ApiResult
import com.lanlador.cleansheet.ui.select_name.SelectNameViewModel
import kotlinx.coroutines.flow.FlowCollector
import model.UserModel

/**
 * Forwards each user state emitted while saving to the view model's live data.
 */
class UserStateCollector(
    val viewModel: SelectNameViewModel
) : FlowCollector<ApiResult<ApiResponseModel<*>>> {

    /**
     * Every state is handed on in emission order. None is filtered or merged, so the live data
     * also sees intermediate states.
     */
    override suspend fun emit(value: ApiResult<ApiResponseModel<*>>) {
        viewModel.liveData.value = value
    }
}
