/*
 * Carries a ParseUser and an operation set, and passes both, followed by the finished task, to
 * ParseUser.H when kind is 0 and to ParseUser.L for any other kind.
 */
package app.continuations;

import com.parse.ParseOperationSet;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserOperationContinuation implements Continuation {
    public final int kind;
    public final ParseUser user;
    public final ParseOperationSet operationSet;

    public UserOperationContinuation(ParseUser user, ParseOperationSet operationSet, int kind) {
        this.kind = kind;
        this.user = user;
        this.operationSet = operationSet;
    }

    @Override
    public Object then(Task task) {
        switch(kind) {
            case 0:
                return ParseUser.H(user, operationSet, task);
            default:
                return ParseUser.L(user, operationSet, task);
        }
    }
}
