/*
 * Produces a value from a ServiceHolder, chosen by kind. Kind 0 builds a new object on every
 * get(). Any other kind returns the holder's service field as it stands at that moment.
 */
package app.di;

import java.util.Objects;

import yc.l0_2;

public final class DependencyProvider implements nl.a_2 {
    public final int kind;
    public final ServiceHolder holder;

    public DependencyProvider(ServiceHolder object, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.holder = object;
            return;
        }
        this.holder = object;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                ServiceHolder holder = this.holder;
                Objects.requireNonNull(holder);
                ResultObserver source = new ResultObserver(holder);
                int defaultValue = rk.d_2.a;
                uk.a_2 stream = new bl.c_2<>(source, 3).c();
                stream.f();
                return stream;
            }
            default: {
                l0_2 service = this.holder.service;
                // A null service fails here with a NullPointerException carrying this message
                // instead of being returned.
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            }
        }
    }
}
