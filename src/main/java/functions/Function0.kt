/*
 * Function type that takes no arguments and is called through invoke.
 */
package functions

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
