package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.OfflineQueryLogic$4;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Shared Continuation instances for stateless lambdas.
 * 'kind' selects the lambda body:
 *   0 = _lambda$setAsync$0, 1 = _lambda$matchesAsync$0, 2 = _lambda$beginTransactionAsync$7,
 *   3 = _lambda$makeVoid$10
 */
public final class StaticCloseContinuation implements Continuation {

    /** Shared instance running kind 0. */
    public static final StaticCloseContinuation setInstance = new StaticCloseContinuation(0);

    /** Shared instance running kind 1. */
    public static final StaticCloseContinuation matchInstance = new StaticCloseContinuation(1);

    /** Shared instance running kind 2. */
    public static final StaticCloseContinuation transactionInstance = new StaticCloseContinuation(2);

    /** Shared instance running kind 3. */
    public static final StaticCloseContinuation voidInstance = new StaticCloseContinuation(3);

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * The constructor is public, and kinds outside 0 to 2 behave like voidInstance. The state is a
     * single final int, so one shared instance can serve any number of tasks.
     */
    public StaticCloseContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Kind 1 uses OfflineQueryLogic$4, not the $2 class used by StaticSessionContinuation,
        // even though both lambdas share a name.
        switch (kind) {
            case 0:
                return CachedCurrentUserController._lambda$setAsync$0(task);
            case 1:
                return OfflineQueryLogic$4._lambda$matchesAsync$0(task);
            case 2:
                return ParseSQLiteDatabase._lambda$beginTransactionAsync$7(task);
            default:
                return Task._lambda$makeVoid$10(task);
        }
    }
}
