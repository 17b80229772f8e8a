package app.dispatch

import androidx.annotation.IdRes
import androidx.navigation.NavDestination

internal object NavDestinationMatcher {
    // True when the destination or one of its parent graphs has the given id
    @JvmStatic
    fun matchesDestination(destination: NavDestination, @IdRes id: Int): Boolean {
        val currentDestination: NavDestination? = destination
        // Walks up through the parents until the root, whose parent is null.
        return generateSequence(currentDestination) { it.parent }
            .any { it.id == id }
    }
}
