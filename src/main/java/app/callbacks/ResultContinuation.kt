package app.callbacks

import ol.b_2

/**
 * Combines Callback and b_2 under one R and adds nothing else.
 */
interface ResultContinuation<R> : Callback<R>, b_2<R> {

}
