package app.cleansheet.ui;

import com.lanlador.cleansheet.ui.PlayerActivity;

// Gives us access to the DI system for injecting.
public interface PlayerInjector {
    /**
     * Called at most once per activity, guarded by PlayerActivityBase.injected.
     */
    void inject(PlayerActivity activity);
}
