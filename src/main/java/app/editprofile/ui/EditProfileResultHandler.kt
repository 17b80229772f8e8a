/*
 * Runs after a successful profile save, but only when both the response and its data are non-null.
 * It reloads the shared user, deletes the temporary image if it exists, resets the form and hides
 * the keyboard.
 */
package app.editprofile.ui

import android.widget.ImageView
import com.foothub.android.R
import api.ApiResponseModel
import api.ApiResult
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment
import model.UserModel

internal class EditProfileResultHandler(private val fragment: EditProfileFragment) :
    (ApiResult.Success<ApiResponseModel<UserModel>>) -> Unit {
    override fun invoke(it: ApiResult.Success<ApiResponseModel<UserModel>>) {
        it.value?.let {
            it.data?.let {
                fragment.apply {
                    sharedViewModel.loadUser(true)
                    tempImageFile?.let { file -> if (file.exists()) file.delete() }
                    onPrepare()
                    hideKeyboard()
                    // Fires the back button's own click listener last, so leaving the screen comes
                    // after all cleanup.
                    requireView().findViewById<ImageView>(R.id.imageBack).callOnClick()
                }
            }
        }
    }
}
