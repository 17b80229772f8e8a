/*
 * Carries one AtomicBoolean into one of two ParseObject deepSaveAsync steps, so chained tasks work
 * on the same flag object. The selector given at construction picks the step.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeepSaveFlagContinuation implements Continuation {
    public final int selector;
    public final AtomicBoolean flag;

    public DeepSaveFlagContinuation(AtomicBoolean atomicBoolean, int selector) {
        this.selector = selector;
        this.flag = atomicBoolean;
    }

    @Override
    public final Object then(Task task) {
        // Selector 0 picks step $7, and any other selector picks $8.
        switch (this.selector) {
            case 0:
                return ParseObject._lambda$deepSaveAsync$7(this.flag, task);
            default:
                return ParseObject._lambda$deepSaveAsync$8(this.flag, task);
        }
    }
}
