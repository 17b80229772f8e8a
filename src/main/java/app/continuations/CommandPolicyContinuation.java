/*
 * Adapts two CacheQueryController steps of runCommandWithPolicyAsync into a task continuation. The
 * constructor fixes the delegate and a selector, and then() forwards the finished task with that
 * delegate to the chosen step.
 */
package app.continuations;

import com.parse.CacheQueryController;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CommandPolicyContinuation implements Continuation {
    public final int selector;
    public final CacheQueryController.CommandDelegate delegate;

    public CommandPolicyContinuation(CacheQueryController.CommandDelegate commandDelegate, int selector) {
        this.selector = selector;
        this.delegate = commandDelegate;
    }

    @Override
    public final Object then(Task task) {
        // Selector 0 runs step $2, and every other value, not just 1, falls through to step $3.
        switch (selector) {
            case 0:
                return CacheQueryController._lambda$runCommandWithPolicyAsync$2(this.delegate, task);
            default:
                return CacheQueryController._lambda$runCommandWithPolicyAsync$3(this.delegate, task);
        }
    }
}
