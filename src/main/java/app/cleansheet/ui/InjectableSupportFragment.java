/*
 * Abstract DialogFragment base that attaches a Hilt FragmentComponentManager to the dialog.
 * onAttach wraps the host context once and then injects this fragment, cast to BaseDialogFragment,
 * through the component typed as BaseFragmentInjector. The wrapped context is what getContext and
 * onGetLayoutInflater expose, and ViewModel creation goes through DefaultViewModelFactories.
 */
package app.cleansheet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSupportFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the first attached context and never rebuilt while non-null, so later
     * attaches must come from the same activity.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean isParentHilt;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;

    public InjectableSupportFragment() {}

    public InjectableSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // since the first wrapper would otherwise stay tied to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    public void inject() {
        // The flag is set before injecting, so the second onAttach overload, or any later attach,
        // skips the injector.
        if (!injected) {
            injected = true;
            // Gives us access to the DI system for injecting.
            BaseFragmentInjector injector = (BaseFragmentInjector) generatedComponent();
            // The concrete class must be a BaseDialogFragment, otherwise this cast throws
            // ClassCastException.
            BaseDialogFragment fragment = (BaseDialogFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazy creation with a second null check under componentLock, so concurrent first calls
        // still build a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // isParentHilt is set only together with contextWrapper, so once it is true the cached
        // wrapper is returned even when super.getContext() is null.
        if (super.getContext() == null && !isParentHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        // A wrapper is made only while none exists, using whatever super.getContext() returns at
        // that moment.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            isParentHilt = false;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();

        // Hilt's factory is built around the DialogFragment's default factory rather than
        // replacing the lookup entirely.
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }
}
