/*
 * A continuation with no state beyond kind that routes the finished task either to a
 * ParseSQLiteDatabase method (kind 0) or to a ParseUser method (any other kind), so one type
 * covers two unrelated chains.
 */
package app.continuations;

import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DbUserContinuation implements Continuation {
    /**
     * With no state besides kind, these shared instances may be attached to any number of chains
     * at once.
     */
    public static final DbUserContinuation insertWithOnConflictInstance = new DbUserContinuation(0);
    public static final DbUserContinuation resolveLazinessInstance = new DbUserContinuation(1);
    public final int kind;

    public DbUserContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseSQLiteDatabase._lambda$insertWithOnConflict$18(task);
            default:
                return ParseUser._lambda$resolveLazinessAsync$26(task);
        }
    }
}
