/*
 * Routes a list and a string, after a task finishes, into one of three ParseObject steps:
 * deepSaveAsync, saveAllAsync or pinAllInBackground.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class ListSaveContinuation implements Continuation {
    public final int selector;
    public final String string;
    public final List list;

    /**
     * The two-argument form fixes selector 2, which then() sends to the pinAllInBackground step.
     */
    public ListSaveContinuation(String str, List list) {
        this.selector = 2;
        this.string = str;
        this.list = list;
    }

    /**
     * Any selector other than 0 or 1 also ends in the pinAllInBackground step.
     */
    public ListSaveContinuation(List list, String str, int i) {
        this.selector = i;
        this.list = list;
        this.string = str;
    }

    @Override
    public final Object then(Task task) {
        switch (this.selector) {
            case 0:
                return ParseObject._lambda$deepSaveAsync$10(this.list, this.string, task);
            case 1:
                return ParseObject._lambda$saveAllAsync$14(this.list, this.string, task);
            default:
                // The pin step takes the string before the list, the reverse of the other two
                // steps.
                return ParseObject._lambda$pinAllInBackground$24(this.string, this.list, task);
        }
    }
}
