/*
 * Converts a T into a V, and handles reports whether a value is accepted.
 */
package app.uri

interface UriMapper<in T : Any, out V : Any> {

    fun handles(value: T): Boolean

    fun map(value: T): V
}
