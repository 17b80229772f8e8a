/*
 * Carries an offline store, a key and a database into an include step. Kind 0 calls the
 * fetchIncludeAsync helper and any other kind calls OfflineStore.a, each receiving store, key and
 * database in that order and then the finished task.
 */
package app.continuations;

import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineQueryIncludeContinuation implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final String key;
    public final ParseSQLiteDatabase database;

    public OfflineQueryIncludeContinuation(OfflineStore store, String key, ParseSQLiteDatabase database, int kind) {
        this.kind = kind;
        this.store = store;
        this.key = key;
        this.database = database;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineQueryLogic._lambda$fetchIncludeAsync$10(store, key, database, task);
            default:
                return OfflineStore.a(store, key, database, task);
        }
    }
}
