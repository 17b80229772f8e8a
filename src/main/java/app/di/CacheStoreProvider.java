/*
 * Supplies a yc.m0_2 built from the Application that applicationProvider returns, plus a fixed
 * name string picked by kind: kind 0 gets the campaigns name and every other kind gets the
 * rate-limit name. Both get() and createStore() build a new instance on each call.
 */
package app.di;

import android.app.Application;

import java.util.Objects;

import yc.m0_2;

public final class CacheStoreProvider implements nl.a_2 {
    public final int kind;
    public final nl.a_2<Application> applicationProvider;

    public final p1.a_2 module;

    /**
     * Both branches store the same fields, so kind only matters later, in createStore.
     */
    public CacheStoreProvider(p1.a_2 object, nl.a_2 applicationProvider, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.module = object;
            this.applicationProvider = applicationProvider;
            return;
        }
        this.module = object;
        this.applicationProvider = applicationProvider;
    }

    public m0_2 createStore() {
        switch (this.kind) {
            case 0: {
                p1.a_2 appModule = this.module;
                Application application = this.applicationProvider.get();
                // module is only null-checked here, after applicationProvider.get() has already
                // run.
                Objects.requireNonNull(appModule);
                return new m0_2(application, "fiam_eligible_campaigns_cache_file");
            }
            default: {
                p1.a_2 appModule = this.module;
                Application application = this.applicationProvider.get();
                Objects.requireNonNull(appModule);
                return new m0_2(application, "rate_limit_store_file");
            }
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                return createStore();
            }
            default: {
                return createStore();
            }
        }
    }
}
