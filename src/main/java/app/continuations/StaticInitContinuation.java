package app.continuations;

import com.parse.EventuallyPin;
import com.parse.Parse;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Shared Continuation instances for stateless lambdas.
 * 'kind' selects the lambda body:
 *   0 = _lambda$findAllPinned$2, 1 = _lambda$initialize$1, 2 = _lambda$queryAsync$15
 */
public final class StaticInitContinuation implements Continuation {

    /** Shared instance running kind 0. */
    public static final StaticInitContinuation pinnedInstance = new StaticInitContinuation(0);

    /** Shared instance running kind 1. */
    public static final StaticInitContinuation initializeInstance = new StaticInitContinuation(1);

    /** Shared instance running kind 2. */
    public static final StaticInitContinuation queryInstance = new StaticInitContinuation(2);

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * The constructor is public, and any kind other than 0 or 1 behaves like queryInstance.
     * Instances keep only a final int, so the shared ones can be reused freely.
     */
    public StaticInitContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Kind 1 runs the initialize lambda on Parse. The other two belong to EventuallyPin and
        // ParseSQLiteDatabase.
        switch (kind) {
            case 0:
                return EventuallyPin._lambda$findAllPinned$2(task);
            case 1:
                return Parse._lambda$initialize$1(task);
            default:
                return ParseSQLiteDatabase._lambda$queryAsync$15(task);
        }
    }
}
