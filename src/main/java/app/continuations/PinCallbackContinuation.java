/*
 * Carries one of two payloads. The first is a pin request (a String, a list and a flag) bound for
 * a ParseObject pinAllInBackground step. The second is a callback pair (a flag, a
 * TaskCompletionSource and a ParseCallback2) bound for the ParseTaskUtils
 * callbackOnMainThreadAsync step. Each constructor fixes its selector, and then() casts first and
 * second back to match.
 */
package app.continuations;

import com.parse.ParseCallback2;
import com.parse.ParseObject;
import com.parse.ParseTaskUtils;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class PinCallbackContinuation implements Continuation {
    public final int selector;
    public final Object first;
    public final Object second;
    /**
     * The boolean is passed through unchanged to whichever step runs, and the two constructors
     * take it at opposite ends of their parameter lists.
     */
    public final boolean flag;

    public PinCallbackContinuation(String str, List list, boolean z) {
        this.selector = 0;
        this.first = str;
        this.second = list;
        this.flag = z;
    }

    /**
     * Selector 1 stores the completion source in first and the callback in second, and case 1
     * casts them in that order.
     */
    public PinCallbackContinuation(boolean z, TaskCompletionSource taskCompletionSource, ParseCallback2 parseCallback2) {
        this.selector = 1;
        this.flag = z;
        this.first = taskCompletionSource;
        this.second = parseCallback2;
    }

    @Override
    public final Object then(Task task) {
        switch (this.selector) {
            case 0:
                return ParseObject._lambda$pinAllInBackground$23((String) this.first, (List) this.second, this.flag, task);
            default:
                return ParseTaskUtils._lambda$callbackOnMainThreadAsync$2(this.flag, (TaskCompletionSource) this.first, (ParseCallback2) this.second, task);
        }
    }
}
