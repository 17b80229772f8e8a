package app.login.flow

import im.b1_2
import im.t_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import nm.p_2

/**
 * Clamps [offset] to be non-negative and, when [centerContent] is set, to at most half of [containerSize].
 */
internal fun clampOffset(
    offset: Float,
    containerSize: Int,
    centerContent: Boolean
): Float {
    // Float division keeps half-pixels. Example: containerSize 300 gives 150f, so offset 200f with
    // centerContent becomes 150f, and -5f becomes 0f.
    val containerCenter = containerSize / 2f
    return when {
        // The zero floor is checked before the centre limit.
        offset < 0 -> 0f
        centerContent && offset > containerCenter -> containerCenter
        else -> offset
    }
}

/**
 * Cancels the [Job] of this context, if there is one.
 */
internal fun CoroutineContext.cancelCoroutine(cause: CancellationException? = null) {
    // A context without a Job is left unchanged.
    val job = this[Job]
    job?.cancel(cause)
}

/**
 * Throws the cancellation exception of this context's [Job] if that job is no longer active.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun CoroutineContext.ensureActive() {
    val job = this[Job]
    // A context without a Job counts as active and never throws here.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

/**
 * Runs [block] directly in this coroutine and returns its unboxed result,
 * or [COROUTINE_SUSPENDED] when it suspended or still waits for children.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R> p_2<in T>.runSuspendBlock(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throwing block does not propagate here; its Throwable becomes the result value.
        t_2(e, false, 2)
    }

    // Suspension is passed straight through; the result is examined only when block returned
    // without suspending.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val outcome = K(result)
    return when {
        outcome === b1_2.b -> COROUTINE_SUSPENDED
        outcome is t_2 -> throw outcome.a
        else -> b1_2.a(outcome)
    }
}

/**
 * Returns the Java class of this [KClass], using the wrapper class in place of a primitive type.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectClass: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Non-primitive classes, wrapper classes included, are returned as they are.
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }
        // Example: for Int::class the primitive int becomes java.lang.Integer; an unlisted
        // primitive name keeps its primitive class.
        return when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        } as Class<T>
    }
