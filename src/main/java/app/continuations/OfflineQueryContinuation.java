package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore helpers taking a store and a database.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineQueryContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final OfflineStore store;
    public final ParseSQLiteDatabase database;

    public OfflineQueryContinuation(OfflineStore store, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.database = database;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 runs j, and any other value, not only 1, runs q. Both get the store and the
        // database in that order.
        switch (kind) {
            case 0:
                return OfflineStore.j(store, database, task);
            default:
                return OfflineStore.q(store, database, task);
        }
    }
}
