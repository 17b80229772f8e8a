/*
 * Declares a generic EventListener subtype that adds no members of its own.
 */
package app.callbacks

import java.util.EventListener as Listener

interface TypedCallback<T> : Listener {
}
