package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to CachedCurrentUserController helpers taking a controller and a flag.
 * 'kind' selects which helper this instance runs.
 */
public final class CurrentUserFlagContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final CachedCurrentUserController controller;
    public final boolean flag;

    public CurrentUserFlagContinuation(CachedCurrentUserController controller, boolean flag, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.flag = flag;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 run g and e, while 2 or any other value runs f. The flag is fixed at
        // construction, so one instance applies the same flag to every task.
        switch (kind) {
            case 0:
                return CachedCurrentUserController.g(controller, flag, task);
            case 1:
                return CachedCurrentUserController.e(controller, flag, task);
            default:
                return CachedCurrentUserController.f(controller, flag, task);
        }
    }
}
