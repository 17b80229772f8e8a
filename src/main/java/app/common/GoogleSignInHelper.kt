package app.common

import android.content.Context
import com.foothub.android.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.a_2
import java.util.Objects

object GoogleSignInHelper {

    var signInCallback: ((GoogleSignInAccount?) -> Unit)? = null

    /**
     * Rebuilds the default sign-in options with this app's client id. Any exception is only
     * logged, and sign-in is not configured.
     */
    fun configureSignIn(context: Context) {
        try {
            val defaultOptions = GoogleSignInOptions.l
            Objects.requireNonNull(defaultOptions, "null reference")

            val scopes = HashSet(defaultOptions.b)
            val serverAuthRequested = defaultOptions.e
            val forceCodeForRefreshToken = defaultOptions.f
            val serverClientId = defaultOptions.g
            val account = defaultOptions.c
            val hostedDomain = defaultOptions.h
            val extensions = GoogleSignInOptions.K(defaultOptions.i)
            val logSessionId = defaultOptions.j
            val id = context.getString(R.string.client_id)
            a_2.e(id)
            // Fails if the defaults already carry a different server client id.
            a_2.b(
                serverClientId == null || serverClientId == id,
                "two different server client ids provided"
            )
            if (scopes.contains(GoogleSignInOptions.q)) {
                val scope: Scope = GoogleSignInOptions.p
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.o)
            }
            // The client id takes the place of serverClientId. The other values are carried over
            // from the defaults.
            val googleSignInOptions = GoogleSignInOptions(
                3, ArrayList(scopes), account,
                true,
                serverAuthRequested,
                forceCodeForRefreshToken,
                id, hostedDomain, extensions, logSessionId
            )
            a8.a_2(context, googleSignInOptions).d()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}
