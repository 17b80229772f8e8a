/*
 * A continuation with no state beyond kind, whose then passes the finished task to one of two
 * static ParseSQLiteDatabase methods.
 */
package app.continuations;

import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DbInsertDeleteContinuation implements Continuation {
    /**
     * The object holds nothing but kind, so one shared instance per route can be reused in any
     * chain; any kind other than 0 takes deleteInstance's route.
     */
    public static final DbInsertDeleteContinuation insertInstance = new DbInsertDeleteContinuation(0);
    public static final DbInsertDeleteContinuation deleteInstance = new DbInsertDeleteContinuation(1);
    public final int kind;

    public DbInsertDeleteContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseSQLiteDatabase._lambda$insertOrThrowAsync$20(task);
            default:
                return ParseSQLiteDatabase._lambda$deleteAsync$24(task);
        }
    }
}
