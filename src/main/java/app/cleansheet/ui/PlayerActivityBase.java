package app.cleansheet.ui;

import app.di2.SessionTrackingActivity;

public abstract class PlayerActivityBase extends SessionTrackingActivity implements fk.b_2 {

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public PlayerActivityBase() {
        // Registers the listener that injects this activity once, gated by injected.
        m(new PlayerActivityContextListener(this));
    }

    @Override
    public final Object d() {
        // The volatile field and the lock ensure the component manager is created only once.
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
        androidx.lifecycle.e0_2.b_2 superFactory = super.o();

        return dk.a_2.a(this, superFactory);
    }
}
