/*
 * Abstract fragment base that hooks a Hilt FragmentComponentManager into the fragment. Each
 * onAttach overload first makes sure a context wrapper exists, then runs a one-time injection
 * through the component, typed as FragmentInjector, into this fragment as a BaseTabFragment.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory
 * is routed through DefaultViewModelFactories.
 */
package app.cleansheet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created the first time ensureContextWrapper finds it null and reused on later attaches,
     * which is why onAttach(Activity) checks that it belongs to the same activity.
     */
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;

    public InjectableFragment() {}

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws through Preconditions.checkState if an existing wrapper belongs to another activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
        // Both onAttach overloads can run for one attach; the flag is set before the injector
        // call, so a repeated call returns without injecting again.
        if (!injected) {
            injected = true;
            // Gives us access to the DI system for injecting.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The concrete subclass must be a BaseTabFragment, or this cast throws
            // ClassCastException.
            injector.inject((BaseTabFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked fast path see a fully built
        // manager, and the second null check keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless isHiltContext is true; otherwise it returns the
        // cached wrapper and creates it first if needed.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = false;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();

        // The fragment's own default factory is handed to DefaultViewModelFactories, and the
        // factory it returns is the one used.
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }
}
