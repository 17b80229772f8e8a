package app.cleansheet.ui;

import android.os.Bundle;

import com.foothub.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.util.view.MovableFloatingActionButton;
import util.ViewUtils;

// Shows the bottom navigation and chat button only on the top-level destinations.
public final class MainNavigationListener implements a1.i_2.b_2 {

    public final MainActivity activity;

    @Override
    public final void a(a1.i_2 controller, a1.t_2 navDestination, Bundle arguments) {
        MainActivity this$0 = activity;

        // Only these five destination IDs show the bottom bar and chat button. Every other ID
        // hides both, so a new top-level screen must be listed here.
        switch (navDestination.h) {
            case R.id.fantasyFragment:
            case R.id.homeFragment:
            case R.id.liveScoreFragment:
            case R.id.livesFragment:
            case R.id.tablesFragment: {

                BottomNavigationView navView = (BottomNavigationView) this$0.findCachedView(R.id.nav_view);
                ViewUtils.setVisible(navView, true, false, 2);

                MovableFloatingActionButton imageChat = (MovableFloatingActionButton) this$0.findCachedView(R.id.imageChat);
                ViewUtils.setVisible(imageChat, true, false, 2);
                break;
            }
            default: {

                BottomNavigationView navView = (BottomNavigationView) this$0.findCachedView(R.id.nav_view);
                // Both views are hidden together, so they never differ in visibility after a
                // destination change.
                ViewUtils.setVisible(navView, false, false, 2);

                MovableFloatingActionButton imageChat = (MovableFloatingActionButton) this$0.findCachedView(R.id.imageChat);
                ViewUtils.setVisible(imageChat, false, false, 2);
                break;
            }
        }
    }

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
