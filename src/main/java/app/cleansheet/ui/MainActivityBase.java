/*
 * Abstract activity base that connects a Hilt ActivityComponentManager to the activity. The
 * constructor registers a MainActivityContextListener that injects once the context is available.
 * generatedComponent builds the manager lazily, and the default ViewModel factory goes through
 * DefaultViewModelFactories.
 */
package app.cleansheet.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di2.SessionTrackingActivity;

public abstract class MainActivityBase extends SessionTrackingActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public MainActivityBase() {
        // Registered in the constructor, before the context becomes available, so injection
        // happens through that callback.
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Second null check under componentLock ensures concurrent first calls share one manager.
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
        final ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
