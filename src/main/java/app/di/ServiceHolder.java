/*
 * Wraps a single public, reassignable yc.l0_2 reference that DependencyProvider reads on each
 * get().
 */
package app.di;

import yc.l0_2;

public class ServiceHolder {
    public l0_2 service;
    public ServiceHolder(l0_2 service) {
        this.service = service;
    }
}
