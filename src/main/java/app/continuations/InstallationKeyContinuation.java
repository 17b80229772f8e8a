/*
 * Carries an installation, a key and an earlier task into a later step. It passes all three, plus
 * the finished task, to ParseInstallation.K for kind 0 or to ParseInstallation.J otherwise.
 */
package app.continuations;

import com.parse.ParseInstallation;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class InstallationKeyContinuation implements Continuation {
    public final int kind;
    public final ParseInstallation installation;
    public final String key;
    public final Task task;

    public InstallationKeyContinuation(ParseInstallation installation, String key, Task task, int kind) {
        this.kind = kind;
        this.installation = installation;
        this.key = key;
        this.task = task;
    }

    @Override
    public Object then(Task task) {
        switch(kind) {
            case 0:
                // The parameter shadows the field, so this.task is the task captured at
                // construction and task is the one just finished; swapping them would change which
                // task each method sees.
                return ParseInstallation.K(installation, key, this.task, task);
            default:
                return ParseInstallation.J(installation, key, this.task, task);
        }
    }
}
