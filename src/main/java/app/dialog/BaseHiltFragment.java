/*
 * A DialogFragment base that wires in Hilt injection. On attach it wraps the host context once,
 * then asks a lazily built FragmentComponentManager for the generated component. It casts that
 * component to FragmentInjector and injects the dialog. getContext, onGetLayoutInflater and the
 * default ViewModel factory all hand out wrapped versions, so lookups made through the fragment
 * resolve against its component. Both onAttach overloads lead to the same one-time injection,
 * which the injected flag guards.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {

	// Hilt base: wraps the fragment context and injects the dialog once it is attached.

	public ContextWrapper componentContext;
	public boolean disableGetContext;
	/**
	 * Volatile so the double-checked locking in generatedComponent never sees a half-built
	 * manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected;
	public BaseHiltFragment(int contentLayoutId) {
		super(contentLayoutId);
		injected = false;
	}

	private void initContextWrapper() {
		// The wrapper is built only once; later attaches and getContext calls reuse it.
		if (componentContext == null) {
			Context context = super.getContext();
			componentContext = FragmentComponentManager.createContextWrapper(context, this);
			// While this is false, getContext returns null whenever the fragment has no base
			// context.
			disableGetContext = false;
		}
	}

	public void inject() {
		// The flag is set before injecting, so the second onAttach overload and any re-entrant
		// call skip injection instead of repeating it.
		if (!injected) {
			injected = true;
			FragmentInjector injector = (FragmentInjector)generatedComponent();
			// Because of this cast, only an InviteFriendDialog instance can be injected; any other
			// subclass throws ClassCastException here.
			injector.inject((InviteFriendDialog) this);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		// Fragment's own body here only sets the flag the fragment framework checks for the super
		// call.
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		// If a wrapper already exists, its activity must be this one. A fragment reattached to a
		// new activity would otherwise keep the old activity's context, so the check throws
		// IllegalStateException.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		initContextWrapper();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// The first null check skips the lock once the manager exists, and the second stops two
		// threads from each creating one.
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
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public Context getContext() {
		// When the fragment is not attached, this returns null rather than wrapping a null base
		// context.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		} else {
			initContextWrapper();
			return componentContext;
		}
	}

}
