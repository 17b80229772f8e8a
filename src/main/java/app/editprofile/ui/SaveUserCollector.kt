/*
 * Forwards every save-user result emitted by the flow into the view model's profileResult,
 * replacing whatever value it held before.
 */
package app.editprofile.ui

import api.ApiResult
import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResponseModel

class SaveUserCollector(private val viewModel: EditProfileViewModel) : FlowCollector<ApiResult<ApiResponseModel<*>>> {
    override suspend fun emit(value: ApiResult<ApiResponseModel<*>>) {
        viewModel.profileResult.value = value;
    }
}
