/*
 * Each inject overload required by the two injector interfaces forwards to an abstract member that
 * Dagger implements. Callers therefore need only the interface that matches their activity, not
 * this class.
 */
package app.di2;

import app.cleansheet.ui.MainActivityInjector;
import app.cleansheet.ui.PlayerInjector;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.ui.PlayerActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component: the activities inject through it, their fragments' components and the
 * ViewModel factory come from it.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainActivityInjector, PlayerInjector {
    /**
     * Dagger supplies the body, which sets MainActivity's injected members.
     */
    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectPlayerActivity(PlayerActivity activity);

    @Override
    public void inject(MainActivity activity) {
        // Forwards to the Dagger-implemented member for MainActivity.
        injectMainActivity(activity);
    }

    @Override
    public void inject(PlayerActivity activity) {
        // Same forwarding, for PlayerActivity.
        injectPlayerActivity(activity);
    }
}
