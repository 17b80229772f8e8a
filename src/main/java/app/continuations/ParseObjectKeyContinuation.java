/*
 * Carries a ParseObject and a key, and passes both, followed by the finished task, to
 * ParseObject.e for kind 0 and to ParseObject.o for any other kind.
 */
package app.continuations;

import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseObjectKeyContinuation implements Continuation {
    public final int kind;
    public final ParseObject object;
    public final String key;

    public ParseObjectKeyContinuation(ParseObject object, String key, int kind) {
        this.kind = kind;
        this.object = object;
        this.key = key;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseObject.e(object, key, task);
            default:
                return ParseObject.o(object, key, task);
        }
    }
}
