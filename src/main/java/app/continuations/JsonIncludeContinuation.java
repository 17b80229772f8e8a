/*
 * A continuation with two routes that share generic Object slots. Kind 0 feeds the
 * fetchIncludeAsync helper from an offline store, a JSON array, a position, a key and a database.
 * Kind 1 feeds a ParsePinningEventuallyQueue step from a queue, a pin, an operation set, an index
 * and an object.
 */
package app.continuations;

import com.parse.EventuallyPin;
import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONArray;

public final class JsonIncludeContinuation implements Continuation {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int index;
    public final Object secondary;
    public final Object tertiary;

    public JsonIncludeContinuation(OfflineStore store, JSONArray ids, int position, String key, ParseSQLiteDatabase database) {
        kind = 0;
        target = store;
        argument = ids;
        index = position;
        secondary = key;
        tertiary = database;
    }

    /**
     * In this route the operation set goes into secondary and the object into tertiary, not in
     * parameter order, and the kind 1 call in then reads them from those same slots; a cast that
     * disagrees with a slot would throw ClassCastException only when the chain reaches this step.
     */
    public JsonIncludeContinuation(ParsePinningEventuallyQueue queue, EventuallyPin pin, ParseOperationSet operationSet, int index, ParseObject object) {
        kind = 1;
        this.target = queue;
        this.argument = pin;
        this.secondary = operationSet;
        this.index = index;
        this.tertiary = object;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineQueryLogic._lambda$fetchIncludeAsync$7((OfflineStore) target, (JSONArray) argument, index, (String) secondary, (ParseSQLiteDatabase) tertiary, task);
            default:
                return ParsePinningEventuallyQueue.m((ParsePinningEventuallyQueue) target, (EventuallyPin) argument, (ParseOperationSet) secondary, index, (ParseObject) tertiary, task);
        }
    }
}
