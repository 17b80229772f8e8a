/*
 * Keeps a navigation bar's checked item in step with a NavController by checking each menu item
 * whose id matches the new destination or any of its parent graphs.
 */
package app.dispatch

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

internal class NavMenuDestinationListener(
    private val menuRef: WeakReference<NavigationBarView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination,
        arguments: Bundle?
    ) {
        val menu = menuRef.get()
        // The bar is held weakly, so once it has been collected the listener unregisters itself
        // rather than staying attached to the controller.
        if (menu == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menuMenu = menu.menu
        val size = menuMenu.size()
        for (index in 0 until size) {
            val item = menuMenu.getItem(index)
            if (NavDestinationMatcher.matchesDestination(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
