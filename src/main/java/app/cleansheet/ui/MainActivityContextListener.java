/*
 * Listener that, when the activity's context becomes available, injects the MainActivity once
 * through the component from generatedComponent, typed as MainActivityInjector.
 */
package app.cleansheet.ui;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanlador.cleansheet.ui.MainActivity;

public class MainActivityContextListener implements OnContextAvailableListener {

    public final MainActivityBase activity;

    // Referencing to the activity.
    public MainActivityContextListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {

        // The activity's flag makes any repeated callback skip injection; the activity must be a
        // MainActivity or the cast throws.
        if(!activity.injected) {
            activity.injected = true;
            // Gives us access to the DI system for injecting.
            MainActivityInjector injector = (MainActivityInjector) activity.generatedComponent();
            MainActivity activity = (MainActivity) this.activity;
            injector.inject(activity);
        }
    }
}
