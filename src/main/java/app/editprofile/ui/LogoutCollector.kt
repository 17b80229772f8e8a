package app.editprofile.ui

import api.ApiResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val viewModel: EditProfileViewModel) : FlowCollector<ApiResult<MessageResponseModel>> {
    /**
     * Each emission overwrites the previous value in uploadResultMLD (observed by the logout handler).
     */
    override suspend fun emit(value: ApiResult<MessageResponseModel>) {
        viewModel.uploadResultMLD.value.value = value;
    }
}
