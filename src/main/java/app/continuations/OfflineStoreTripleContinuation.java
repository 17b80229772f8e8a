/*
 * Captures an OfflineStore, a ParseObject and a ParseSQLiteDatabase and, once the prior Task
 * completes, forwards them with that task to one of six OfflineStore helpers chosen by kind.
 */
package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore helpers taking a store, an object and a database.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineStoreTripleContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParseObject object;
    public final OfflineStore store;
    public final ParseSQLiteDatabase database;

    public OfflineStoreTripleContinuation(OfflineStore store, ParseObject object, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.object = object;
        this.database = database;
    }

    /**
     * Differs from the other constructor only in parameter order; both fill the same three fields
     * and take kind explicitly, so the order a caller uses does not affect which helper runs.
     */
    public OfflineStoreTripleContinuation(OfflineStore store, ParseSQLiteDatabase database, ParseObject object, int kind) {
        this.kind = kind;
        this.store = store;
        this.database = database;
        this.object = object;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineStore.y(store, object, database, task);
            case 1:
                return OfflineStore.c(store, object, database, task);
            // Helpers s and v take the database before the object, the reverse of the other four,
            // so each call's argument order follows that helper's signature, not the constructor
            // used.
            case 2:
                return OfflineStore.s(store, database, object, task);
            case 3:
                return OfflineStore.v(store, database, object, task);
            case 4:
                return OfflineStore.z(store, object, database, task);
            // Kind 5 and any value outside 0 to 4 run B.
            default:
                return OfflineStore.B(store, object, database, task);
        }
    }
}
