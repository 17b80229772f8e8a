/*
 * Extends Lambda with arity 1 and implements Function1, so an instance can be passed wherever a
 * function of the success result is expected. invoke hands the fragment and result to
 * onSubmitSuccess, which updates the fragment's cached views, deletes its temp image file and
 * drives its navigation.
 */
package app.selectname

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import api.ApiResponseModel
import api.ApiResult
import app.util2.setVisible
import com.foothub.android.R
import com.lanlador.cleansheet.ui.select_name.SelectNameFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import kotlin.jvm.internal.Lambda
import model.UserModel

/**
 * Handles a successful name and image submission: shows the saved profile,
 * removes the temporary image and navigates to the home screen.
 */
class SelectNameSubmitAction(
    val fragment: SelectNameFragment
) : Lambda<Unit>(1),
    Function1<ApiResult.Success<ApiResponseModel<UserModel>>, Unit> {

    override fun invoke(result: ApiResult.Success<ApiResponseModel<UserModel>>) {
        onSubmitSuccess(fragment, result)
    }

    private fun onSubmitSuccess(
        fragment: SelectNameFragment,
        result: ApiResult.Success<ApiResponseModel<UserModel>>
    ) {
        // A null value or data skips everything, navigation included; a missing avatar skips only
        // the image steps.
        result.value?.data?.let { user ->
            user.avatar?.let { avatarUrl ->
                // Hide camera icon (we have avatar now)
                (fragment.findCachedViewById(R.id.imageCamera) as ImageView).setVisible(false)
                // Load avatar image
                fragment.loadImageUrl(
                    fragment.findCachedViewById(R.id.imageProfile) as CircleImageView,
                    avatarUrl,
                    R.drawable.ic_default_avatar
                )
            }

            // Populate name field
            val name = user.nickName
            (fragment.findCachedViewById(R.id.editText) as EditText).setText(name)

            // Clean up temp file
            val tempFile: File? = fragment.tempImageFile
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete()
            }

            // Hide keyboard and navigate to home
            fragment.hideKeyboard()
            // Popping up to selectNameFragment inclusive removes the name screen from the back
            // stack, so going back from home does not return to it.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.selectNameFragment, true)
                .build()

            fragment.setStartDestination(R.id.homeFragment)

            val navController = NavHostFragment.findNavController(fragment)
            val checkbox = fragment.findCachedViewById(com.foothub.android.R.id.checkbox) as CheckBox
            // The checkbox state reaches the home screen as a boolean under the "MODEL" key.
            val autoEnter = checkbox.isChecked
            val bundle = Bundle().apply { putBoolean("MODEL", autoEnter) }
            navController.navigate(R.id.homeFragment, bundle, navOptions)
        }
    }
}
