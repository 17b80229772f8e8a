package app.continuations;

import com.parse.OfflineStore;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Consolidated Continuation implementations for OfflineStore.
 * 'kind' selects the lambda body from the original:
 *   0 = _lambda$runWithManagedConnection$63, 1 = _lambda$runWithManagedTransaction$67
 */
public final class OfflineCallableContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final OfflineStore.SQLiteDatabaseCallable callable;

    public OfflineCallableContinuation(OfflineStore.SQLiteDatabaseCallable callable, int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 runs the managed-connection lambda. Any other value, not only 1, runs the
        // managed-transaction lambda, and both get the same captured callable.
        switch (kind) {
            case 0:
                return OfflineStore._lambda$runWithManagedConnection$63(callable, task);
            default:
                return OfflineStore._lambda$runWithManagedTransaction$67(callable, task);
        }
    }
}
