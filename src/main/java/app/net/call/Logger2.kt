/*
 * A leveled logging contract: a threshold level and a tagged log method.
 */
package app.net.call

interface Logger2 {
    val level: Int
    fun log(tag: String, level: Int, message: String, extra: Throwable?)
}
