/*
 * Holds one captured value and, when the prior Task completes, hands it with that task to the
 * helper that expects that value's type. The constructor overload, chosen by the argument's
 * declared type, fixes kind, so kind and the runtime type of target always agree. The eight
 * constructors yield kinds 0 through 7, one each.
 */
package app.continuations;

import com.parse.EventuallyPin;
import com.parse.NetworkUserController;
import com.parse.OfflineStore;
import com.parse.ParseFile;
import com.parse.ParseRequest;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

/**
 * Continuation holding a single captured value; the constructor used selects the body.
 *   0 = EventuallyPin._lambda$pinEventuallyCommand$0, 2 = OfflineStore._lambda$getParsePin$50,
 *   4 = OfflineEncoder._lambda$encodeRelatedObject$1, 7 = ParseUser._lambda$resolveLazinessAsync$25
 */
public final class MultiTypeContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    /**
     * Typed as Object so one field can carry any of the eight argument types; its real type is
     * known only through kind.
     */
    public final Object target;

    public MultiTypeContinuation(EventuallyPin target) {
        kind = 0;
        this.target = target;
    }

    public MultiTypeContinuation(NetworkUserController target) {
        kind = 1;
        this.target = target;
    }

    public MultiTypeContinuation(OfflineStore.OfflineEncoder target) {
        kind = 3;
        this.target = target;
    }

    public MultiTypeContinuation(ParseFile target) {
        kind = 5;
        this.target = target;
    }

    public MultiTypeContinuation(ParseRequest target) {
        kind = 6;
        this.target = target;
    }

    public MultiTypeContinuation(ParseUser.State target) {
        kind = 7;
        this.target = target;
    }

    /**
     * Kind numbers do not follow declaration order: the String constructor sets 2 and the
     * JSONObject constructor sets 4, though both are declared last.
     */
    public MultiTypeContinuation(String target) {
        kind = 2;
        this.target = target;
    }

    public MultiTypeContinuation(JSONObject target) {
        kind = 4;
        this.target = target;
    }

    /**
     * Because each kind is paired with a value of matching type at construction and both fields
     * are final, every cast below succeeds for instances built through these constructors.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return EventuallyPin._lambda$pinEventuallyCommand$0((EventuallyPin) target, task);
            case 1:
                return NetworkUserController.a((NetworkUserController) target, task);
            case 2:
                return OfflineStore._lambda$getParsePin$50((String) target, task);
            case 3:
                return OfflineStore.OfflineEncoder.a((OfflineStore.OfflineEncoder) target, task);
            case 4:
                return OfflineStore.OfflineEncoder._lambda$encodeRelatedObject$1((JSONObject) target, task);
            case 5:
                return ParseFile.b((ParseFile) target, task);
            case 6:
                return ParseRequest.d((ParseRequest) target, task);
            // Only kind 7, set by the ParseUser.State constructor, reaches this branch, since
            // kinds 0 to 6 are each handled above.
            default:
                return ParseUser._lambda$resolveLazinessAsync$25((ParseUser.State) target, task);
        }
    }
}
