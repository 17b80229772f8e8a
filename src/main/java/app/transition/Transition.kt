package app.transition

import n2.h_2
import app.transition.c_2

/**
 * Applies an image state to a [c_2] target.
 */
interface Transition {

    companion object {
        /**
         * Zero by default, which matches NoneTransition handing the state over immediately.
         */
        const val defaultDuration: Int = 0
    }

    /**
     * Apply the transition to a target.
     *
     * @param target The target to apply the transition to.
     * @param state The current image state.
     */
    suspend fun apply(target: c_2, state: h_2)
}
