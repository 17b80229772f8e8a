package app.continuations;

import com.parse.EventuallyPin;
import com.parse.OfflineStore;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

/**
 * Consolidated Continuation implementations for EventuallyPin and OfflineStore.
 * 'kind' selects the lambda body from the original:
 *   0 = _lambda$findAllPinned$1, 1 = _lambda$findAsync$10
 */
public final class PinnedListContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final List list;

    public PinnedListContinuation(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 goes to EventuallyPin and every other value to OfflineStore. Both receive the
        // same list reference, which this class does not copy.
        switch (kind) {
            case 0:
                return EventuallyPin._lambda$findAllPinned$1(list, task);
            default:
                return OfflineStore._lambda$findAsync$10(list, task);
        }
    }
}
