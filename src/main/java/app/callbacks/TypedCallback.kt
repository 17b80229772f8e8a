package app.callbacks

/**
 * Declares no members of its own beyond Listener.
 */
interface TypedCallback<T> : Listener {
}
