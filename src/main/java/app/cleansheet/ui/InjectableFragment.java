package app.cleansheet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Same pattern as InjectableSupportFragment, but it injects through FragmentInjector and requires
 * a BaseTabFragment subclass.
 */
public abstract class InjectableFragment extends Fragment implements fk.b_2 {
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public InjectableFragment() {}

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void R(Activity activity) {
        W = true;
        ContextWrapper wrapper = contextWrapper;
        // Throws through fk.c_2.c if an existing wrapper belongs to another activity.
        fk.c_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void T(Context context) {
        super.T(context);
        ensureContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Marked before injecting, so a second call does nothing, even after a failure.
            injected = true;
            // Gives us access to the DI system for injecting.
            FragmentInjector injector = (FragmentInjector) d();
            injector.inject((BaseTabFragment) this);
        }
    }

    @Override
    public LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        return LayoutInflater.from(
                new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object d() {
        // The volatile field plus the lock guarantee a single component manager, even with
        // concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public Context t() {
        // isHiltContext changes only with contextWrapper, so a true value means a wrapper already
        // exists to return.
        if (super.t() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        // Created only once, and the first context it wraps is kept afterwards.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.t(), this);
            isHiltContext = bk.a_2.a(super.t());
        }
    }

    @Override
    public androidx.lifecycle.e0_2.b_2 w() {
        androidx.lifecycle.e0_2.b_2 superFactory = super.w();

        return dk.a_2.b(this, superFactory);
    }
}
