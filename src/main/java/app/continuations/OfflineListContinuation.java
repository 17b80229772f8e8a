package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

/**
 * Continuation that delegates to OfflineStore helpers taking a store, a list and a database.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineListContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final List list;
    public final OfflineStore store;
    public final ParseSQLiteDatabase database;

    public OfflineListContinuation(OfflineStore store, List list, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.list = list;
        this.database = database;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 to 2 run m, o and r, and 3 or any other value runs k. Every helper takes store,
        // list and database in the constructor's order, with the list passed by reference.
        switch (kind) {
            case 0:
                return OfflineStore.m(store, list, database, task);
            case 1:
                return OfflineStore.o(store, list, database, task);
            case 2:
                return OfflineStore.r(store, list, database, task);
            default:
                return OfflineStore.k(store, list, database, task);
        }
    }
}
