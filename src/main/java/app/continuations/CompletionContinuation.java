/*
 * Bridges a finished task into a shared TaskCompletionSource. then() passes the source and the
 * task either to a ParseObject enqueueForAll step or to a ParseRequest executeAsync step, as
 * chosen by the selector fixed at construction.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseRequest;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class CompletionContinuation implements Continuation {
    public final int selector;
    public final TaskCompletionSource completionSource;

    public CompletionContinuation(TaskCompletionSource taskCompletionSource, int selector) {
        this.selector = selector;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        // Only selector 0 reaches ParseObject; any other value goes to ParseRequest.
        switch  (this.selector) {
            case 0:
                return ParseObject._lambda$enqueueForAll$1(this.completionSource, task);
            default:
                return ParseRequest._lambda$executeAsync$2(this.completionSource, task);
        }
    }
}
