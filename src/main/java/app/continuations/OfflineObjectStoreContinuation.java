package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to OfflineStore and ParseObject helpers taking a store and an object.
 * 'kind' selects which helper this instance runs.
 */
public final class OfflineObjectStoreContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParseObject object;
    public final OfflineStore store;

    public OfflineObjectStoreContinuation(OfflineStore store, ParseObject object, int kind) {
        this.kind = kind;
        this.store = store;
        this.object = object;
    }

    /**
     * Both constructors set the same fields regardless of argument order, and only the trailing
     * int decides the helper.
     */
    public OfflineObjectStoreContinuation(ParseObject object, OfflineStore store, int kind) {
        this.kind = kind;
        this.object = object;
        this.store = store;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 to 3 call OfflineStore with the store first. Kind 4 calls ParseObject with the
        // object first, as do 5 and any unlisted value, which run d.
        switch (kind) {
            case 0:
                return OfflineStore.f(store, object, task);
            case 1:
                return OfflineStore.A(store, object, task);
            case 2:
                return OfflineStore.F(store, object, task);
            case 3:
                return OfflineStore.d(store, object, task);
            case 4:
                return ParseObject.q(object, store, task);
            default:
                return ParseObject.d(object, store, task);
        }
    }
}
