/*
 * Destination listener for a MainActivity: on every navigation change it looks up the nav_view
 * bottom bar and the imageChat button through findCachedView. It then passes both views the same
 * visibility flag through ViewUtilsKt.setVisible.
 */
package app.cleansheet.ui;

import android.os.Bundle;

import com.foothub.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.util.view.MovableFloatingActionButton;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.util2.ViewUtilsKt;

// Shows the bottom navigation and chat button only on the top-level destinations.
public final class MainNavigationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination navDestination, Bundle arguments) {
        MainActivity this$0 = activity;

        // Only the destination id is used; the controller and arguments are ignored. Reaching
        // homeFragment passes true to both calls, while any id outside the five listed passes
        // false.
        switch (navDestination.getId()) {
            case R.id.fantasyFragment:
            case R.id.homeFragment:
            case R.id.liveScoreFragment:
            case R.id.livesFragment:
            case R.id.tablesFragment: {

                BottomNavigationView navView = (BottomNavigationView) this$0.findCachedView(R.id.nav_view);
                // Both views are updated in each branch, so they always change together.
                ViewUtilsKt.setVisible(navView, true, false);

                MovableFloatingActionButton imageChat = (MovableFloatingActionButton) this$0.findCachedView(R.id.imageChat);
                ViewUtilsKt.setVisible(imageChat, true, false);
                break;
            }
            default: {

                BottomNavigationView navView = (BottomNavigationView) this$0.findCachedView(R.id.nav_view);
                ViewUtilsKt.setVisible(navView, false, false);

                MovableFloatingActionButton imageChat = (MovableFloatingActionButton) this$0.findCachedView(R.id.imageChat);
                ViewUtilsKt.setVisible(imageChat, false, false);
                break;
            }
        }
    }

    /**
     * Keeps the activity whose views are toggled.
     */
    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
