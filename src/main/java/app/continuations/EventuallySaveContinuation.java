/*
 * Passes a ParseOperationSet and the finished task to one of two ParseObject
 * enqueueSaveEventuallyOperationAsync steps, chosen by the selector given to the constructor.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class EventuallySaveContinuation implements Continuation {
    public final int selector;
    public final ParseOperationSet operationSet;

    public EventuallySaveContinuation(ParseOperationSet parseOperationSet, int selector) {
        this.selector = selector;
        this.operationSet = parseOperationSet;
    }

    @Override
    public final Object then(Task task) {
        // Mind the ordering: selector 0 reaches step $39, and any other value reaches $38.
        switch (selector) {
            case 0:
                return ParseObject._lambda$enqueueSaveEventuallyOperationAsync$39(this.operationSet, task);
            default:
                return ParseObject._lambda$enqueueSaveEventuallyOperationAsync$38(this.operationSet, task);
        }
    }
}
