package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseCommandCache;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Consolidated Continuation implementations for OfflineStore and ParseCommandCache.
 * 'kind' selects the lambda body from the original:
 *   0 = _lambda$deleteDataForObjectAsync$42, 1 = _lambda$fetchLocallyAsync$13, 2 = _lambda$waitForTaskWithoutLock$2
 */
public final class CaptureContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final Capture capture;

    public CaptureContinuation(Capture capture, int kind) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 and 1 go to OfflineStore, while 2 and any other value go to ParseCommandCache.
        // The Capture is shared by reference, so any value a helper sets on it is seen by the code
        // that created it.
        switch (kind) {
            case 0:
                return OfflineStore._lambda$deleteDataForObjectAsync$42(capture, task);
            case 1:
                return OfflineStore._lambda$fetchLocallyAsync$13(capture, task);
            default:
                return ParseCommandCache._lambda$waitForTaskWithoutLock$2(capture, task);
        }
    }
}
