/*
 * Defers creating the underlying call factory until the first request needs it.
 */
package app.net.call

import app.net.http.Call
import app.net.http.Request

internal class LazyCallFactory(
    private val factoryLazy: Lazy<Call.Factory>,
) : Call.Factory {
    override fun newCall(request: Request) = factoryLazy.value.newCall(request)
}
