/*
 * A continuation for two fetchIncludeAsync helpers whose constructors differ only in parameter
 * order: store first selects kind 0, and object first selects kind 1. then passes the four values
 * in the order of the constructor that was used, followed by the finished task.
 */
package app.continuations;

import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineIncludeQueryContinuation implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final Object object;
    public final String key;
    public final ParseSQLiteDatabase database;

    /**
     * The trailing pair (database then String here, String then database in the other constructor)
     * keeps the overloads apart even when an OfflineStore is passed as the Object.
     */
    public OfflineIncludeQueryContinuation(Object object, OfflineStore store, ParseSQLiteDatabase database, String key) {
        kind = 1;
        this.object = object;
        this.store = store;
        this.database = database;
        this.key = key;
    }

    public OfflineIncludeQueryContinuation(OfflineStore store, Object object, String key, ParseSQLiteDatabase database) {
        kind = 0;
        this.store = store;
        this.object = object;
        this.key = key;
        this.database = database;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineQueryLogic._lambda$fetchIncludeAsync$6(store, object, key, database, task);
            default:
                return OfflineQueryLogic._lambda$fetchIncludeAsync$9(object, store, database, key, task);
        }
    }
}
