/*
 * Holds a CachedCurrentUserController and a ParseUser. Once a task finishes, it passes both, with
 * the task, to one of the controller's two static entry points, picked by the selector fixed at
 * construction.
 */
package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserContinuation implements Continuation {
    public final int selector;
    public final CachedCurrentUserController controller;
    public final ParseUser user;

    public UserContinuation(CachedCurrentUserController cachedCurrentUserController, ParseUser parseUser, int selector) {
        this.selector = selector;
        this.controller = cachedCurrentUserController;
        this.user = parseUser;
    }

    @Override
    public final Object then(Task task) {
        // Selector 0 calls a, and any other value calls c, with the same argument order.
        switch (this.selector) {
            case 0:
                return CachedCurrentUserController.a(this.controller, this.user, task);
            default:
                return CachedCurrentUserController.c(this.controller, this.user, task);
        }
    }
}
