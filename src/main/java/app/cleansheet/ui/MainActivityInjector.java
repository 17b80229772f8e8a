package app.cleansheet.ui;

import com.lanlador.cleansheet.ui.MainActivity;

/**
 * MainActivityContextListener casts the activity component to this and calls it once.
 */
public interface MainActivityInjector {
    // Gives us access to the DI system for injecting.
    void inject(MainActivity activity);
}
