package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.OfflineQueryLogic$2;
import com.parse.ParseSQLiteDatabase;
import com.parse.TaskQueue;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Shared Continuation instances for stateless lambdas.
 * 'kind' selects the lambda body:
 *   0 = _lambda$getCurrentSessionTokenAsync$8, 1 = _lambda$matchesAsync$0, 2 = _lambda$closeAsync$13,
 *   3 = _lambda$getTaskToAwait$2
 */
public final class StaticSessionContinuation implements Continuation {

    /** Shared instance running kind 0. */
    public static final StaticSessionContinuation tokenInstance = new StaticSessionContinuation(0);

    /** Shared instance running kind 1. */
    public static final StaticSessionContinuation matchInstance = new StaticSessionContinuation(1);

    /** Shared instance running kind 2. */
    public static final StaticSessionContinuation closeInstance = new StaticSessionContinuation(2);

    /** Shared instance running kind 3. */
    public static final StaticSessionContinuation taskInstance = new StaticSessionContinuation(3);

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * The constructor is public, and a kind outside 0 to 2 behaves like taskInstance. Instances
     * hold only a final int, so sharing them between tasks shares no mutable state.
     */
    public StaticSessionContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Kind 1 uses the nested OfflineQueryLogic$2. That is a different body from the same-named
        // lambda in OfflineQueryLogic$4.
        switch (kind) {
            case 0:
                return CachedCurrentUserController._lambda$getCurrentSessionTokenAsync$8(task);
            case 1:
                return OfflineQueryLogic$2._lambda$matchesAsync$0(task);
            case 2:
                return ParseSQLiteDatabase._lambda$closeAsync$13(task);
            default:
                return TaskQueue._lambda$getTaskToAwait$2(task);
        }
    }
}
