/*
 * Base class for the chat fragment that ties Hilt injection into the fragment lifecycle. Both
 * onAttach overloads create the component context wrapper once and inject once, guarded by
 * injected2, and the Activity overload first checks that the fragment is not being attached to a
 * different activity. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, so inflated views and lookups see the fragment's component.
 */
package app.chat.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.cleansheet.ui.BaseTabFragment;
import com.lanlador.cleansheet.ui.chat.ChatFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltChatFragment extends BaseTabFragment {
    public ContextWrapper componentContext;
    /**
     * ensureContextWrapper leaves this false, and while it is false getContext returns null
     * whenever the underlying fragment has no context.
     */
    public boolean contextFixEnabled;
    public boolean injected2;

    public HiltChatFragment(int i) {
        super(i);
        this.injected2 = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // The check passes on the first attach, when no wrapper exists yet, or when the wrapper
        // belongs to the same activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = false;
        }
    }

    @Override
    public void inject() {
        if (!this.injected2) {
            // Set before injecting so any later onAttach call skips injection.
            this.injected2 = true;
            ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
        }
    }
}
