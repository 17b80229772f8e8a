/*
 * A continuation bound to one installation. then passes that installation and the finished task to
 * ParseInstallation.H when kind is 0, and to ParseInstallation.I for any other kind.
 */
package app.continuations;

import com.parse.ParseInstallation;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class InstallationContinuation2 implements Continuation {
    public final int kind;
    public final ParseInstallation installation;

    public InstallationContinuation2(ParseInstallation installation, int kind) {
        // kind comes straight from the caller and is not checked, so values such as 1 or -3 all
        // reach I.
        this.kind = kind;
        this.installation = installation;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseInstallation.H(installation, task);
            default:
                return ParseInstallation.I(installation, task);
        }
    }
}
