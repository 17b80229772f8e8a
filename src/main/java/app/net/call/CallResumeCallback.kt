/*
 * Bridges an asynchronous HTTP call to a suspended coroutine: a response or failure resumes the
 * continuation, and invoking this object as a cancellation handler cancels the call.
 */
package app.net.call

import app.coroutines.CancellableContinuation
import app.net.http.Call
import app.net.http.Callback
import app.net.http.RealCall
import app.net.http.Response
import java.io.IOException

internal class CallResumeCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, exception: IOException) {
        // Failures of a canceled call are not reported.
        if ((call as RealCall).canceled) return
        continuation.resumeWithException(exception)
    }

    override fun invoke(cause: Throwable?) {
        try {
            // Any exception from cancel is swallowed so the cancellation handler never throws.
            call.cancel()
        } catch (_: Throwable) {
            // Do nothing.
        }
    }
}
