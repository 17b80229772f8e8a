/*
 * Base dialog fragment that wires Hilt injection into EnterInvitationCodeDialog. On attach it
 * wraps the host context, lazily builds a FragmentComponentManager and injects the fragment once
 * through InvitationDialogInjector. Layout inflation, getContext() and the default ViewModel
 * factory go through the same wrapper and component. Before attach, getContext() returns null.
 */
package app.invitation.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFallback;

  /**
   * It is volatile so that the double-checked creation in generatedComponent() hands other threads
   * a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The flag is set before inject() runs, so a second onAttach or a reentrant call does not inject
   * again.
   */
  public boolean injected = false;

  public HiltDialogFragment() {}

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = false;
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectIfNeeded() {
    // The cast to EnterInvitationCodeDialog means any other subclass throws ClassCastException at
    // this point.
    if (!injected) {
      injected = true;
      ((InvitationDialogInjector) generatedComponent()).inject((EnterInvitationCodeDialog) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects re-attaching a retained fragment to a different Activity; the first attach passes
    // because contextWrapper is still null.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated by this dialog resolve through the
    // fragment component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(local, this));
  }

  @Override
  public Context getContext() {
    // Before attach the raw context is null. With the flag false, which is its default and what
    // initContextWrapper sets, null is returned instead of building a wrapper.
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        defaultFactory);
  }

  public HiltDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
