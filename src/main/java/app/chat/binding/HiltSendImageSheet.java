/*
 * Hilt base for the send image bottom sheet that does the same attach-time context wrapping and
 * one-time injection as the chat fragment base, but owns its own FragmentComponentManager.
 * generatedComponent creates that manager lazily with double-checked locking, and injectOnce casts
 * the component it returns to SendImageDialogInjector. The default view-model factory is also
 * wrapped by DefaultViewModelFactories so Hilt view models can be created for this sheet.
 */
package app.chat.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanlador.cleansheet.ui.chat.SendImageDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSendImageSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextFixEnabled;
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager; reads after creation take no lock.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = false;
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((SendImageDialogInjector) generatedComponent()).inject((SendImageDialog) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // The check fails only when a wrapper already exists for a different activity, meaning the
        // sheet outlived its first activity.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so two threads racing past the first check create only
                // one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
