package app.continuations;

import com.parse.NetworkObjectController;
import com.parse.ParseDecoder;
import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation that delegates to NetworkObjectController helpers taking a state and a decoder.
 * 'kind' selects which helper this instance runs.
 */
public final class ObjectControllerContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final ParseDecoder decoder;
    public final NetworkObjectController controller;
    public final ParseObject.State state;

    public ObjectControllerContinuation(NetworkObjectController controller, ParseObject.State state, ParseDecoder decoder, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
        this.decoder = decoder;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 runs a, kind 1 runs c, and 2 or any other value runs b. All three get controller,
        // state and decoder in the order the constructor takes them.
        switch (kind) {
            case 0:
                return NetworkObjectController.a(controller, state, decoder, task);
            case 1:
                return NetworkObjectController.c(controller, state, decoder, task);
            default:
                return NetworkObjectController.b(controller, state, decoder, task);
        }
    }
}
