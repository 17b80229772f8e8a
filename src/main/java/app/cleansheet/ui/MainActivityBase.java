package app.cleansheet.ui;

import app.di2.SessionTrackingActivity;

public abstract class MainActivityBase extends SessionTrackingActivity implements fk.b_2 {

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public MainActivityBase() {
        // The listener receives this instance and injects it at most once, using the injected
        // flag.
        m(new MainActivityContextListener(this));
    }

    @Override
    public final Object d() {
        // Double-checked locking keeps a single component manager per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.d();
    }


    @Override
    public androidx.lifecycle.e0_2.b_2 o(){
        final androidx.lifecycle.e0_2.b_2 superFactory = super.o();

        return dk.a_2.a(this, superFactory);
    }
}
