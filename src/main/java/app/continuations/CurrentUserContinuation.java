package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to CachedCurrentUserController helpers taking a controller and a user.
 * 'kind' selects which helper this instance runs.
 */
public final class CurrentUserContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final CachedCurrentUserController controller;
    public final ParseUser user;

    public CurrentUserContinuation(CachedCurrentUserController controller, ParseUser user, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.user = user;
    }

    @Override
    public final Object then(Task task) {
        // Only kind 0 runs d. Every other value, including negative or unlisted ones, falls
        // through to b. Both get the captured controller and user in that order.
        switch (kind) {
            case 0:
                return CachedCurrentUserController.d(controller, user, task);
            default:
                return CachedCurrentUserController.b(controller, user, task);
        }
    }
}
