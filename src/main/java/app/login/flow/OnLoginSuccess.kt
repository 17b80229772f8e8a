package app.login.flow

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import api.ApiResult
import app.model.user.UserTokenResponse
import com.foothub.android.R
import com.lanlador.cleansheet.ui.login.LoginFragment

/**
 * Handles a successful login. It saves the token, phone and email to shared preferences, marks the
 * shared view model as logged in, and navigates to the name selection screen, removing the login
 * screen from the back stack.
 */
internal class OnLoginSuccess(
    private val fragment: LoginFragment
) : (ApiResult.Success<Any?>) -> Unit {

    override fun invoke(result: ApiResult.Success<Any?>) {
        val tokenPrefs = fragment.spManager
        (result.value as UserTokenResponse?)?.token?.let {
            tokenPrefs.editor.putString("TOKEN", it)
            // apply writes asynchronously, so the values may not yet be on disk when navigation
            // starts.
            tokenPrefs.editor.apply()
        }

        val phonePrefs = fragment.spManager
        val phone = fragment.phone
        // A null or empty phone leaves any previously stored PHONE value unchanged; email is
        // treated the same way.
        if (!phone.isNullOrEmpty()) {
            phonePrefs.editor.putString("PHONE", phone)
            phonePrefs.editor.apply()
        }

        val emailPrefs = fragment.spManager
        val email = fragment.email
        if (!email.isNullOrEmpty()) {
            emailPrefs.editor.putString("EMAIL", email)
            emailPrefs.editor.apply()
        }

        fragment.sharedViewModel.setLoggedIn(true)

        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.loginFragment, true)
            .build()
        fragment.findNavController().navigate(R.id.selectNameFragment, null, navOptions)
    }

}
