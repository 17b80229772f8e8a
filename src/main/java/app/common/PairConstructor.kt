/*
 * Exposes Pair's constructor as a suspend two-argument function value.
 */
package app.common

val PairConstructor: suspend (Any?, Any?) -> Pair<Any?, Any?> = ::Pair
