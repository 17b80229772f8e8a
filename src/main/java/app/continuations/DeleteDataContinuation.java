/*
 * Feeds a finished task, together with a Capture holder and a ParseSQLiteDatabase, into one of two
 * OfflineStore deleteDataForObjectAsync steps. Both steps receive the same holder and database,
 * and the selector set at construction decides which step runs.
 */
package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DeleteDataContinuation implements Continuation {
    public final int selector;
    public final Capture capture;
    public final ParseSQLiteDatabase database;

    public DeleteDataContinuation(Capture capture, ParseSQLiteDatabase parseSQLiteDatabase, int selector) {
        this.selector = selector;
        this.capture = capture;
        this.database = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // Selector 0 runs step $43; every other value runs $48, with identical arguments in
        // identical order.
        switch (this.selector) {
            case 0:
                return OfflineStore._lambda$deleteDataForObjectAsync$43(this.capture, this.database, task);
            default:
                return OfflineStore._lambda$deleteDataForObjectAsync$48(this.capture, this.database, task);
        }
    }
}
