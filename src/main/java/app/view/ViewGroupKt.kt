/*
 * Exposes a ViewGroup's children as a lazy Sequence, with each iteration using a fresh
 * ViewChildIterator.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> = ViewChildIterator(this@children)
    }
}
