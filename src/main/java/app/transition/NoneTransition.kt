package app.transition

import n2.e_2
import n2.h_2
import n2.k_2
import app.transition.c_2

/** A [Transition] that immediately passes the state's drawable to the target. */
internal object NoneTransition : Transition {

    override suspend fun apply(target: c_2, state: h_2) {
        // Only these two state types reach the target; any other state leaves the target
        // unchanged.
        when (state) {
            is k_2 -> target.g(state.a)
            is e_2 -> target.i(state.a())
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
