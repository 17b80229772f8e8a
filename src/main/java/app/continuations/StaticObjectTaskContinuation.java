package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Shared Continuation instances for stateless lambdas.
 * 'kind' selects the lambda body:
 *   0 = _lambda$handleFetchResultAsync$47, 1 = _lambda$endTransactionAsync$11
 */
public final class StaticObjectTaskContinuation implements Continuation {

    /** Shared instance running kind 0. */
    public static final StaticObjectTaskContinuation fetchInstance = new StaticObjectTaskContinuation(0);

    /** Shared instance running kind 1. */
    public static final StaticObjectTaskContinuation endTransactionInstance = new StaticObjectTaskContinuation(1);

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * The constructor is public, and any value other than 0 acts like endTransactionInstance. The
     * only state is a final int, so the shared instances can serve any number of tasks.
     */
    public StaticObjectTaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseObject._lambda$handleFetchResultAsync$47(task);
            default:
                return ParseSQLiteDatabase._lambda$endTransactionAsync$11(task);
        }
    }
}
