/*
 * An OkHttp interceptor that rebuilds each outgoing request so it carries a fixed x-api-key header
 * and a JSON Accept header. When a token is stored, it also adds a bearer Authorization header,
 * then passes the request on down the chain.
 */
package app.api

import app.common.UserPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import javax.inject.Inject

class AuthInterceptor : Interceptor {

    /**
     * This field must be injected before the first request, because reading an unassigned lateinit
     * property throws.
     */
    @Inject
    lateinit var spManager: UserPrefs

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // add appends rather than replaces, so a header of the same name already on the request
        // stays alongside the new one.
        val headers = originalRequest.headers.newBuilder()
        headers.add("x-api-key", "YOUR_API_KEY")
        headers.add("Accept", "application/json")

        // A null token means no Authorization header is added. A stored token "abc" is sent as
        // "Bearer abc".
        var token: String? = spManager.getToken()

        if (token != null) {
            token = "Bearer $token"
            headers.add("Authorization", token)
        }

        val newRequest = originalRequest
            .newBuilder()
            .headers(headers.build())
            .build()
        return chain.proceed(newRequest)
    }
}
