/*
 * Listener that, once the context is available, injects the PlayerActivity a single time through
 * the generated component typed as PlayerInjector.
 */
package app.cleansheet.ui;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanlador.cleansheet.ui.PlayerActivity;

public class PlayerActivityContextListener implements OnContextAvailableListener {
    public final PlayerActivityBase activity;

    // Referencing to the activity.
    public PlayerActivityContextListener(PlayerActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {

        // A later callback finds injected already true and returns; the activity must be a
        // PlayerActivity or the cast throws.
        if(!activity.injected) {
            activity.injected = true;
            // Gives us access to the DI system for injecting.
            PlayerInjector injector = (PlayerInjector) activity.generatedComponent();
            PlayerActivity activity = (PlayerActivity) this.activity;
            injector.inject(activity);
        }
    }
}
