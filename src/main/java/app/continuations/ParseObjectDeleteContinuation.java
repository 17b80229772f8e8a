/*
 * A continuation with no state beyond kind. Its then forwards the finished task either to
 * ParseObject's handleDeleteEventuallyResultAsync helper (kind 0) or to a ParseSQLiteDatabase
 * rawQueryAsync helper (any other kind).
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseObjectDeleteContinuation implements Continuation {
    public final int kind;

    public ParseObjectDeleteContinuation(int kind) {
        this.kind = kind;
    }

    /**
     * The object has no per-call state, so these two shared instances can serve any number of
     * chains.
     */
    public static final ParseObjectDeleteContinuation deleteEventuallyInstance = new ParseObjectDeleteContinuation(0);
    public static final ParseObjectDeleteContinuation rawQueryInstance = new ParseObjectDeleteContinuation(1);

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseObject._lambda$handleDeleteEventuallyResultAsync$42(task);
            default:
                return ParseSQLiteDatabase._lambda$rawQueryAsync$26(task);
        }
    }
}
