/*
 * Carries an earlier task into one of six steps across OfflineObjectStore, ParseObject,
 * ParsePinningEventuallyQueue and TaskQueue. Kind 5 and any value outside 0 to 4 go to
 * _lambda$waitFor$0.
 */
package app.continuations;

import com.parse.OfflineObjectStore;
import com.parse.ParseObject;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.TaskQueue;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskQueueContinuation implements Continuation {
    public final int kind;
    public final Task task;

    public TaskQueueContinuation(Task task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                // this.task is the task captured at construction, while task is the one now
                // finished; the parameter shadows the field, so dropping this. would pass the same
                // task twice.
                return OfflineObjectStore._lambda$deleteAsync$6(this.task, task);
            case 1:
                return ParseObject._lambda$saveAsync$35(this.task, task);
            case 2:
                return ParseObject._lambda$saveAllAsync$12(this.task, task);
            case 3:
                return ParsePinningEventuallyQueue._lambda$process$18(this.task, task);
            case 4:
                return TaskQueue._lambda$waitFor$1(this.task, task);
            default:
                return TaskQueue._lambda$waitFor$0(this.task, task);
        }
    }
}
