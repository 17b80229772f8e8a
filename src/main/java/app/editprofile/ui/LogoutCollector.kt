package app.editprofile.ui

import api.ApiResult
import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val viewModel: EditProfileViewModel) : FlowCollector<ApiResult<Unit>> {
    /**
     * Each emission overwrites the previous value; earlier results are not kept.
     */
    override suspend fun emit(value: ApiResult<Unit>) {
        viewModel.reservedWordsResult.value = value;
    }
}
