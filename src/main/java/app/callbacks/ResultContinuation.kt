package app.callbacks

import kotlin.coroutines.Continuation as b_2
import retrofit2.Callback

/**
 * Combines Callback and b_2 under one R and adds nothing else.
 */
interface ResultContinuation<R> : Callback<R>, b_2<R> {

}
