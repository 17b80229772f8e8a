package app.callbacks

import kotlin.coroutines.Continuation
import retrofit2.Callback

/**
 * Combines Callback and Continuation under one R and adds nothing else.
 */
interface ResultContinuation<R> : Callback<R>, Continuation<R> {

}
