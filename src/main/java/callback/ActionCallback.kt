/*
 * Callback for retry requests and for tagged check-state changes, where item may be null.
 */
package callback

interface ActionCallback {

    fun onRetry()

    fun onSelectionChanged(tag: String, isChecked: Boolean, item: String?)
}
