package app.cleansheet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Builds its component lazily and injects this fragment once. The instance must be a
 * BaseDialogFragment subclass.
 */
public abstract class InjectableSupportFragment extends androidx.fragment.app.n_2 implements fk.b_2 {

    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean isParentHilt;
    public boolean injected = false;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public InjectableSupportFragment() {}

    public InjectableSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void R(Activity activity) {
        W = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails through fk.c_2.c when an earlier wrapper is tied to a different activity.
        fk.c_2.c(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
            // The flag is set before injecting, so a failed or re-entrant call never injects
            // twice.
            injected = true;
            // Gives us access to the DI system for injecting.
            BaseFragmentInjector injector = (BaseFragmentInjector) d();
            BaseDialogFragment fragment = (BaseDialogFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking: the volatile field and the lock ensure only one component
        // manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public Context t() {
        // isParentHilt is set only together with contextWrapper, so once it is true the cached
        // wrapper is returned even when super.t() is null.
        if (super.t() == null && !isParentHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        // Built once, so later calls keep the wrapper made from the first context.
        if (contextWrapper == null) {
            Context context = super.t();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            isParentHilt = bk.a_2.a(super.t());
        }
    }

    @Override
    public androidx.lifecycle.e0_2.b_2 w() {
        final androidx.lifecycle.e0_2.b_2 superFactory = super.w();

        return dk.a_2.b(this, superFactory);
    }
}
