/*
 * A continuation with no state beyond kind that forwards the finished task to one of two static
 * ParseSQLiteDatabase methods: kind 0 takes the update route and any other value the raw-query
 * route.
 */
package app.continuations;

import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DbResultContinuation implements Continuation {
    /**
     * The object holds only kind and no per-call state, so these two shared instances can be
     * reused by every chain.
     */
    public static final DbResultContinuation updateAsyncInstance = new DbResultContinuation(0);
    public static final DbResultContinuation rawQueryAsyncInstance = new DbResultContinuation(1);
    public final int kind;

    public DbResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseSQLiteDatabase._lambda$updateAsync$22(task);
            default:
                return ParseSQLiteDatabase._lambda$rawQueryAsync$27(task);
        }
    }
}
