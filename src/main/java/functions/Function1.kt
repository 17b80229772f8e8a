/*
 * Function type that takes one argument and is called through invoke.
 */
package functions

interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
