package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Shared Continuation instances for stateless lambdas.
 * 'kind' selects the lambda body:
 *   0 = _lambda$handleFetchResultAsync$44, 1 = _lambda$setTransactionSuccessfulAsync$9
 */
public final class StaticTaskContinuation implements Continuation {

    /** Shared instance running kind 0. */
    public static final StaticTaskContinuation fetchInstance = new StaticTaskContinuation(0);

    /** Shared instance running kind 1. */
    public static final StaticTaskContinuation transactionSuccessInstance = new StaticTaskContinuation(1);

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * The constructor is public, so other instances can exist, and any kind other than 0 behaves
     * like transactionSuccessInstance. The only state is a final int, so shared instances carry
     * nothing between calls.
     */
    public StaticTaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Only 0 takes the fetch branch.
        switch (kind) {
            case 0:
                return ParseObject._lambda$handleFetchResultAsync$44(task);
            default:
                return ParseSQLiteDatabase._lambda$setTransactionSuccessfulAsync$9(task);
        }
    }
}
