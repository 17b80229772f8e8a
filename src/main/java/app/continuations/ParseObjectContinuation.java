/*
 * A continuation bound to one ParseObject that forwards it and the finished task to one of nine
 * routes across OfflineObjectStore, OfflineStore and ParseObject, chosen by the kind the caller
 * supplies.
 */
package app.continuations;

import com.parse.OfflineObjectStore;
import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseObjectContinuation implements Continuation {
    public final int kind;
    public final ParseObject object;

    public ParseObjectContinuation(ParseObject object, int kind) {
        this.kind = kind;
        this.object = object;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineObjectStore._lambda$migrate$0(object, task);
            case 1:
                return OfflineStore._lambda$getOrCreateUUIDAsync$0(object, task);
            case 2:
                return ParseObject.h(object, task);
            case 3:
                return ParseObject.c(object, task);
            case 4:
                return ParseObject.b(object, task);
            case 5:
                return ParseObject.a(object, task);
            case 6:
                return ParseObject.s(object, task);
            case 7:
                return ParseObject.i(object, task);
            // Covers kind 8 and every value outside 0 to 7, so kind 12 or -1, for example, also
            // ends up in the pinAllInBackground helper.
            default:
                return ParseObject._lambda$pinAllInBackground$22(object, task);
        }
    }
}
