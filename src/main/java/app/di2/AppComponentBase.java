/*
 * Dagger implements both abstract members: one fills the App's injected members, the other hands
 * the Set<Boolean> binding to any holder of this component.
 */
package app.di2;

import com.lanlador.cleansheet.App;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Set;

/**
 * The app-wide component's type: Hilt's runtime finds the retained and service builders on it.
 */
public abstract class AppComponentBase implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * Called with the App instance to set its injected fields.
     */
    public abstract void injectApp(App app);

    public abstract Set<Boolean> getToggles();
}
