/*
 * On a successful logout with a non-null body, shows the server message as a toast, then opens
 * MainActivity.
 */
package app.editprofile.ui

import android.content.Intent
import api.ApiResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.MainActivity
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment

internal class LogoutHandler(private val fragment: EditProfileFragment) :
    (ApiResult.Success<MessageResponseModel>) -> Unit {
    override fun invoke(it: ApiResult.Success<MessageResponseModel>) {
        it.value?.let {
            fragment.apply {
                showToast(it.message)
                startActivity(Intent(requireContext(), MainActivity::class.java))
                // Called after startActivity so the new screen is started before this activity and
                // those below it in the task are finished.
                requireActivity().finishAffinity()
            }
        }
    }
}
