package app.invitation.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.e0_2;

import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Only EnterInvitationCodeDialog may extend this, because injectIfNeeded casts this to that class
 * and any other subclass fails with ClassCastException.
 */
public abstract class HiltDialogFragment extends n_2 implements fk.b_2 {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFallback;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltDialogFragment() {}

  /**
   * The wrapper is built once and reused by later attaches, which is why R() rejects a second
   * attach from a different activity.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.t(), this);
      disableGetContextFallback = bk.a_2.a(super.t());
    }
  }

  @Override
  public final Object d() {
    // Double-checked lazy creation: the volatile field lets the unlocked first read see only a
    // fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.d();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a second attach callback never injects twice, and a
      // failed injection is not retried.
      injected = true;
      ((InvitationDialogInjector) d()).inject((EnterInvitationCodeDialog) this);
    }
  }

  @Override
  public void R(Activity activity) {
    W = true;
    fk.c_2.c(
        contextWrapper == null || f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void T(Context context) {
    super.T(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater local = super.Z(savedInstanceState);
    // The inflater's context is wrapped so views inflated for this dialog resolve to it.
    return LayoutInflater.from(
        new ViewComponentManager.FragmentContextWrapper(local, this));
  }

  @Override
  public Context t() {
    // With no host context and the fallback off, report null rather than building a wrapper around
    // a missing context.
    if (super.t() == null && !disableGetContextFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public e0_2.b_2 w() {
    e0_2.b_2 defaultFactory = super.w();
    return dk.a_2.b(
        this,
        defaultFactory);
  }

  public HiltDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
