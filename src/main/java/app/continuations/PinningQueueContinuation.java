package app.continuations;

import com.parse.ParsePinningEventuallyQueue;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to ParsePinningEventuallyQueue helpers.
 * 'kind' selects the body: 0 = populateQueueAsync, the other kinds delegate to static helpers.
 */
public final class PinningQueueContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParsePinningEventuallyQueue queue;

    public PinningQueueContinuation(ParsePinningEventuallyQueue queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 calls a method on the queue itself, so the queue must be non-null there. Other
        // kinds hand it to static helpers, and 4 or any unlisted value runs f.
        switch (kind) {
            case 0:
                return queue.populateQueueAsync(task);
            case 1:
                return ParsePinningEventuallyQueue.o(queue, task);
            case 2:
                return ParsePinningEventuallyQueue.c(queue, task);
            case 3:
                return ParsePinningEventuallyQueue.d(queue, task);
            default:
                return ParsePinningEventuallyQueue.f(queue, task);
        }
    }
}
