/*
 * Carries a ParseObject and an operation set into a save step. Kind 0 calls ParseObject.C and any
 * other kind calls the saveAllAsync helper, each with the object, the operation set and the
 * finished task in that order.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseObjectSaveContinuation implements Continuation {
    public final int kind;
    public final ParseObject object;
    public final ParseOperationSet operationSet;

    public ParseObjectSaveContinuation(ParseObject object, ParseOperationSet operationSet, int kind) {
        this.kind = kind;
        this.object = object;
        this.operationSet = operationSet;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseObject.C(object, operationSet, task);
            default:
                return ParseObject._lambda$saveAllAsync$13(object, operationSet, task);
        }
    }
}
