/*
 * Captures a single ParseUser and, when the prior Task finishes, passes it and that task to a
 * helper chosen by kind, returning the helper's result to the next link of the chain. Kind 0 goes
 * to CachedCurrentUserController, the rest to ParseUser.
 */
package app.continuations;

import com.parse.CachedCurrentUserController;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to helpers taking a ParseUser.
 * 'kind' selects the body: 0 = CachedCurrentUserController._lambda$setAsync$2,
 * the other kinds delegate to ParseUser helpers.
 */
public final class ParseUserContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParseUser user;

    /**
     * All branches store the same user, so kind has no effect here; the default covers kind 0 as
     * well as any value above 5 or below 0.
     */
    public ParseUserContinuation(ParseUser user, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.user = user;
                break;
            case 2:
                this.user = user;
                break;
            case 3:
                this.user = user;
                break;
            case 4:
                this.user = user;
                break;
            case 5:
                this.user = user;
                break;
            default:
                this.user = user;
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return CachedCurrentUserController._lambda$setAsync$2(user, task);
            case 1:
                return ParseUser.M(user, task);
            case 2:
                return ParseUser.I(user, task);
            case 3:
                return ParseUser.N(user, task);
            case 4:
                return ParseUser.J(user, task);
            // Kind 5 lands here, as does any value not matched above, such as -1 or 9, which
            // therefore runs Q.
            default:
                return ParseUser.Q(user, task);
        }
    }
}
