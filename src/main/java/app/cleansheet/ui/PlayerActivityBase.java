/*
 * Abstract base for the player activity that wires a Hilt ActivityComponentManager in. Its
 * constructor registers a PlayerActivityContextListener to perform injection once a context
 * exists. generatedComponent creates the manager on first use, and ViewModel factories are wrapped
 * by DefaultViewModelFactories.
 */
package app.cleansheet.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di2.SessionTrackingActivity;

public abstract class PlayerActivityBase extends SessionTrackingActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public PlayerActivityBase() {
        // Added during construction, ahead of context availability, so the listener's callback
        // drives injection.
        addOnContextAvailableListener(new PlayerActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The re-check inside the synchronized block stops two threads from creating separate
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
