package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore and ParseObject helpers taking a store and an object.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineObjectContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParseObject object;
    public final OfflineStore store;

    public OfflineObjectContinuation(OfflineStore store, ParseObject object, int kind) {
        this.kind = kind;
        this.store = store;
        this.object = object;
    }

    /**
     * Both constructors set the same fields whatever the argument order, and kind always comes
     * from the trailing int.
     */
    public OfflineObjectContinuation(ParseObject object, OfflineStore store, int kind) {
        this.kind = kind;
        this.object = object;
        this.store = store;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 pass the store first to OfflineStore. Kinds 2 and up pass the object first
        // to ParseObject, and 5 or any unlisted value runs f.
        switch (kind) {
            case 0:
                return OfflineStore.C(store, object, task);
            case 1:
                return OfflineStore.h(store, object, task);
            case 2:
                return ParseObject.g(object, store, task);
            case 3:
                return ParseObject.n(object, store, task);
            case 4:
                return ParseObject.w(object, store, task);
            default:
                return ParseObject.f(object, store, task);
        }
    }
}
