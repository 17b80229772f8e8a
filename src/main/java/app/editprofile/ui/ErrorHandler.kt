/*
 * Shows an error result's message in the fragment's error text view; a null message leaves the
 * earlier text unchanged.
 */
package app.editprofile.ui

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment

// Handle error result
internal class ErrorHandler(private val fragment: EditProfileFragment) : (ApiResult.Error<*>) -> Unit {
    override fun invoke(it: ApiResult.Error<*>) {
        it.message?.let { fragment.requireView().findViewById<TextView>(R.id.textError).text = it }
    }
}
