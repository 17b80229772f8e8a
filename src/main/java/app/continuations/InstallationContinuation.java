/*
 * Holds a CachedCurrentInstallationController and a ParseInstallation. Once the prior task
 * finishes, it passes both, plus that task, to one of the controller's two static entry points,
 * fixed by the selector at construction.
 */
package app.continuations;

import com.parse.CachedCurrentInstallationController;
import com.parse.ParseInstallation;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class InstallationContinuation implements Continuation {
    public final int selector;
    public final CachedCurrentInstallationController controller;
    public final ParseInstallation installation;

    public InstallationContinuation(CachedCurrentInstallationController cachedInstallationController, ParseInstallation parseInstallation, int selector) {
        this.selector = selector;
        this.controller = cachedInstallationController;
        this.installation = parseInstallation;
    }

    @Override
    public final Object then(Task task) {
        // Selector 0 calls c and any other value calls b; both receive controller, installation
        // and task in that order.
        switch (this.selector) {
            case 0:
                return CachedCurrentInstallationController.c(this.controller, this.installation, task);
            default:
                return CachedCurrentInstallationController.b(this.controller, this.installation, task);
        }
    }
}
