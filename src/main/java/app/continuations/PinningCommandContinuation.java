/*
 * Captures a queue, a REST command, a ParseObject and a TaskCompletionSource; when the prior Task
 * finishes, all four plus that task go to helper j or k of ParsePinningEventuallyQueue. Kind is
 * not passed in: Java picks the constructor from the declared types of the second and third
 * arguments, and that choice sets kind.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseRESTCommand;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

/**
 * Continuation that delegates to ParsePinningEventuallyQueue command helpers.
 * The constructor's argument order selects which helper this instance runs.
 */
public final class PinningCommandContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParsePinningEventuallyQueue queue;
    public final ParseRESTCommand command;
    public final ParseObject object;
    /**
     * Passed to the helper with the other captured values; this class never completes it itself.
     */
    public final TaskCompletionSource completionSource;

    public PinningCommandContinuation(ParsePinningEventuallyQueue queue, ParseObject object, ParseRESTCommand command, TaskCompletionSource completionSource) {
        kind = 1;
        this.queue = queue;
        this.object = object;
        this.command = command;
        this.completionSource = completionSource;
    }

    /**
     * Command before object gives kind 0 and routes to j, which takes the same command-then-object
     * order; the other constructor gives kind 1 and routes to k, which takes object before
     * command.
     */
    public PinningCommandContinuation(ParsePinningEventuallyQueue queue, ParseRESTCommand command, ParseObject object, TaskCompletionSource completionSource) {
        kind = 0;
        this.queue = queue;
        this.command = command;
        this.object = object;
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return ParsePinningEventuallyQueue.j(queue, command, object, completionSource, task);
            default:
                return ParsePinningEventuallyQueue.k(queue, object, command, completionSource, task);
        }
    }
}
