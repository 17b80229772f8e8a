/*
 * Defines the random operations the program relies on. A shared Default instance forwards every
 * call to a platform source that the companion object creates once.
 */
package random.source

import java.io.Serializable

abstract class RandomSource {

    public abstract fun nextInt(): Int

    public abstract fun nextInt(until: Int): Int

    public abstract fun nextBoolean(): Boolean

    public companion object {

        /**
         * Callers share this single instance, and it keeps no state of its own.
         */
        public val Default: DefaultRandom = DefaultRandom()

        private val PlatformRandom: RandomSource = wl.b_2.a.b()
    }

    // Delegates every call to the platform random source.
    class DefaultRandom : RandomSource(), Serializable {

        override fun nextInt(): Int = PlatformRandom.nextInt()


        override fun nextInt(until: Int): Int = PlatformRandom.nextInt(until)


        override fun nextBoolean(): Boolean = PlatformRandom.nextBoolean()
    }
}
