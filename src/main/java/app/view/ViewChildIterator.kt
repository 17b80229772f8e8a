/*
 * Walks a ViewGroup's children by index and reads childCount on every hasNext, so changes to the
 * children alter the walk.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0
    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        // After next returns the child at 2, index is 3. remove deletes position 2 and leaves
        // index at 2, where the following child now sits, so no child is skipped.
        group.removeViewAt(--index)
    }
}
