/*
 * Wraps one ParseSQLiteDatabase and a numeric kind so that a single class can act as the
 * Continuation for many different database steps in task chains. When the preceding Task finishes,
 * then passes the stored database and that finished task to the static helper picked by kind, and
 * returns that helper's result to the next link of the chain. Kinds 0 to 6 reach OfflineStore
 * helpers, kinds 7 to 12 reach ParseSQLiteDatabase helpers, and every other value falls through to
 * ParseSQLiteDatabase.j.
 */
package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore and ParseSQLiteDatabase helpers taking a database.
 * 'kind' selects the body; kinds 0 to 7 run the named lambdas below, the rest static helpers:
 *   0 = _lambda$deleteDataForObjectAsync$38, 1 = _lambda$deleteDataForObjectAsync$39, 2 = _lambda$runWithManagedConnection$62
 */
public final class DatabaseOperationContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * Assigned once in the constructor and passed unchanged as the first argument of every helper
     * call, so one instance always works on the same database.
     */
    public final ParseSQLiteDatabase database;

    /**
     * Every branch, including the default that handles kind 0 and values above 13, assigns the
     * same argument, so the stored database does not depend on kind; only then reads kind.
     */
    public DatabaseOperationContinuation(ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.database = database;
                break;
            case 2:
                this.database = database;
                break;
            case 3:
                this.database = database;
                break;
            case 4:
                this.database = database;
                break;
            case 5:
                this.database = database;
                break;
            case 6:
                this.database = database;
                break;
            case 7:
                this.database = database;
                break;
            case 8:
                this.database = database;
                break;
            case 9:
                this.database = database;
                break;
            case 10:
                this.database = database;
                break;
            case 11:
                this.database = database;
                break;
            case 12:
                this.database = database;
                break;
            case 13:
                this.database = database;
                break;
            default:
                this.database = database;
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineStore._lambda$deleteDataForObjectAsync$38(database, task);
            case 1:
                return OfflineStore._lambda$deleteDataForObjectAsync$39(database, task);
            case 2:
                return OfflineStore._lambda$runWithManagedConnection$62(database, task);
            case 3:
                return OfflineStore._lambda$runWithManagedTransaction$64(database, task);
            case 4:
                return OfflineStore._lambda$runWithManagedTransaction$65(database, task);
            case 5:
                return OfflineStore._lambda$updateDataForObjectAsync$31(database, task);
            case 6:
                return OfflineStore._lambda$updateDataForObjectAsync$32(database, task);
            case 7:
                return ParseSQLiteDatabase._lambda$openDatabaseAsync$1(database, task);
            case 8:
                return ParseSQLiteDatabase.c(database, task);
            case 9:
                return ParseSQLiteDatabase.h(database, task);
            case 10:
                return ParseSQLiteDatabase.g(database, task);
            case 11:
                return ParseSQLiteDatabase.k(database, task);
            case 12:
                return ParseSQLiteDatabase.f(database, task);
            // Reached by kind 13 and also by any value outside 0 to 12, for example 20 or -1,
            // which therefore runs j rather than raising an error.
            default:
                return ParseSQLiteDatabase.j(database, task);
        }
    }
}
