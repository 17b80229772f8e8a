package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore helpers taking a store and a database.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineDatabaseContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final OfflineStore store;
    public final ParseSQLiteDatabase database;

    public OfflineDatabaseContinuation(OfflineStore store, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.database = database;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 runs H and any other value runs D. The fields match OfflineQueryContinuation, but
        // the kinds route to different helpers, so the two classes are not interchangeable.
        switch (kind) {
            case 0:
                return OfflineStore.H(store, database, task);
            default:
                return OfflineStore.D(store, database, task);
        }
    }
}
