package app.common

import android.content.Context
import com.foothub.android.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.Objects

object GoogleSignInHelper {

    var signInCallback: ((GoogleSignInAccount?) -> Unit)? = null

    /**
     * Rebuilds the default sign-in options with this app's client id. Any exception is only
     * logged, and sign-in is not configured.
     */
    fun configureSignIn(context: Context) {
        try {
            val id = context.getString(R.string.client_id)
            // Fails if the defaults already carry a different server client id.
            // The client id takes the place of serverClientId. The other values are carried over
            // from the defaults.
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(id).build()
            GoogleSignIn.getClient(context, googleSignInOptions).signOut()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}
