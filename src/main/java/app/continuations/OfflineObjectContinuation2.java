/*
 * A continuation bound to one OfflineObjectStore that passes it and the finished task to
 * OfflineObjectStore.b for kind 0, and to OfflineObjectStore.a for every other kind value the
 * caller supplies.
 */
package app.continuations;

import com.parse.OfflineObjectStore;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineObjectContinuation2 implements Continuation {
    public final int kind;
    public final OfflineObjectStore owner;

    public OfflineObjectContinuation2(OfflineObjectStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return OfflineObjectStore.b(owner, task);
            default:
                return OfflineObjectStore.a(owner, task);
        }
    }
}
