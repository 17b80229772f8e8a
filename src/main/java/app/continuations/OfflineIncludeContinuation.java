/*
 * Carries an offline store, an object, a key and a database into one of two include steps. It
 * passes the four values in the same order, plus the finished task, to the fetchIncludesAsync
 * helper for kind 0 or to OfflineStore.b for any other kind.
 */
package app.continuations;

import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineIncludeContinuation implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final ParseObject object;
    public final String key;
    public final ParseSQLiteDatabase database;

    public OfflineIncludeContinuation(OfflineStore store, ParseObject object, String key, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.object = object;
        this.key = key;
        this.database = database;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineQueryLogic._lambda$fetchIncludesAsync$11(store, object, key, database, task);
            default:
                return OfflineStore.b(store, object, key, database, task);
        }
    }
}
