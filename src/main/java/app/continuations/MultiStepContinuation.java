/*
 * A continuation for nineteen routes, each capturing at most two values, into controller, offline
 * store, query, command cache, object, pinning queue, user and task helpers. The static types of
 * the two constructor arguments select the constructor, which fixes kind and fills target and
 * argument. then switches on kind, casts both values back and forwards them with the finished
 * task. Kinds 0 to 17 each have their own case, and the default case serves kind 18, the only one
 * without a target.
 */
package app.continuations;

import com.parse.EventuallyPin;
import com.parse.NetworkUserController;
import com.parse.OfflineObjectStore;
import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseCommandCache;
import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseQuery;
import com.parse.ParseRESTCommand;
import com.parse.ParseRESTUserCommand;
import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class MultiStepContinuation implements Continuation {
    // Selects the call made by then().
    public final int kind;
    /**
     * Holds the first captured value. Its type varies by kind, for example a String for kind 7, a
     * List for kind 11, or a store or user elsewhere, and it is null for kind 18.
     */
    public final Object target;
    /**
     * Holds the second captured value. For kinds 10, 12 and 14 it is a TaskCompletionSource, and
     * for kind 18 it is the Continuation to run.
     */
    public final Object argument;

    public MultiStepContinuation(NetworkUserController target, ParseRESTUserCommand argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(OfflineObjectStore target, ParseObject argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(OfflineQueryLogic.SubQueryMatcher target, ParseObject argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.getOrCreateUUIDAsync
    public MultiStepContinuation(TaskCompletionSource target, String argument) {
        // Overloads that share a first parameter type are told apart by the second:
        // (TaskCompletionSource, String) is kind 3 and (TaskCompletionSource, ParseObject) is kind
        // 5. A bare null as the second argument would therefore be an ambiguous call and fail to
        // compile.
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.deleteDataForObjectAsync
    public MultiStepContinuation(Capture target, ParseSQLiteDatabase argument) {
        kind = 4;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.fetchLocallyAsync
    public MultiStepContinuation(TaskCompletionSource target, ParseObject argument) {
        kind = 5;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.findAsync
    public MultiStepContinuation(ParseQuery.State target, ParseSQLiteDatabase argument) {
        kind = 6;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.unpinAsync
    public MultiStepContinuation(String target, ParseSQLiteDatabase argument) {
        kind = 7;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.i
    public MultiStepContinuation(OfflineStore target, List argument) {
        // The same pattern applies here: an OfflineStore with a List gives kind 8
        // (OfflineStore.i), and with a String gives kind 9 (OfflineStore.n).
        kind = 8;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.OfflineStore.n
    public MultiStepContinuation(OfflineStore target, String argument) {
        kind = 9;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.ParseCommandCache.maybeRunAllCommandsNow
    public MultiStepContinuation(ParseRESTCommand target, TaskCompletionSource argument) {
        kind = 10;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.ParseObject.enqueueForAll
    public MultiStepContinuation(List target, Task argument) {
        kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(ParsePinningEventuallyQueue target, TaskCompletionSource argument) {
        // Kinds 12 and 13 both take ParsePinningEventuallyQueue as target; a TaskCompletionSource
        // argument selects kind 12 and an EventuallyPin selects kind 13.
        kind = 12;
        this.target = target;
        this.argument = argument;
    }

    // com.parse.ParsePinningEventuallyQueue.b
    public MultiStepContinuation(ParsePinningEventuallyQueue target, EventuallyPin argument) {
        kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(ParseQuery target, TaskCompletionSource argument) {
        kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(ParseUser target, ParseOperationSet argument) {
        // There are three ParseUser overloads: a ParseOperationSet gives kind 15, a String kind 16
        // and a Task kind 17. For example, new MultiStepContinuation(user, "x") has kind 16, so
        // then calls ParseUser.R(user, "x", task).
        kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(ParseUser target, String argument) {
        kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(ParseUser target, Task argument) {
        kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public MultiStepContinuation(Continuation argument) {
        // This is the only one-parameter constructor; target stays null and the continuation to
        // run travels in argument.
        kind = 18;
        this.target = null;
        this.argument = argument;
    }

    @Override
    public Object then(Task task) {
        // Cases must stay in step with the constructors, because each case casts to the types its
        // constructor stored. Adding a route needs a new kind, constructor and case together, and
        // any kind outside 0 to 17 falls through to the Continuation cast.
        switch (kind) {
            case 0:
                return NetworkUserController.b((NetworkUserController) target, (ParseRESTUserCommand) argument, task);
            case 1:
                return OfflineObjectStore.c((OfflineObjectStore) target, (ParseObject) argument, task);
            case 2:
                return OfflineQueryLogic.SubQueryMatcher.a((OfflineQueryLogic.SubQueryMatcher) target, (ParseObject) argument, task);
            case 3:
                return OfflineStore._lambda$getOrCreateUUIDAsync$1((TaskCompletionSource) target, (String) argument, task);
            case 4:
                return OfflineStore._lambda$deleteDataForObjectAsync$47((Capture) target, (ParseSQLiteDatabase) argument, task);
            case 5:
                return OfflineStore._lambda$fetchLocallyAsync$17((TaskCompletionSource) target, (ParseObject) argument, task);
            case 6:
                return OfflineStore._lambda$findAsync$3((ParseQuery.State) target, (ParseSQLiteDatabase) argument, task);
            case 7:
                return OfflineStore._lambda$unpinAsync$26((String) target, (ParseSQLiteDatabase) argument, task);
            case 8:
                return OfflineStore.i((OfflineStore) target, (List) argument, task);
            case 9:
                return OfflineStore.n((OfflineStore) target, (String) argument, task);
            case 10:
                return ParseCommandCache._lambda$maybeRunAllCommandsNow$3((ParseRESTCommand) target, (TaskCompletionSource) argument, task);
            case 11:
                return ParseObject._lambda$enqueueForAll$0((List) target, (Task) argument, task);
            case 12:
                return ParsePinningEventuallyQueue.n((ParsePinningEventuallyQueue) target, (TaskCompletionSource) argument, task);
            case 13:
                return ParsePinningEventuallyQueue.b((ParsePinningEventuallyQueue) target, (EventuallyPin) argument, task);
            case 14:
                return ParseQuery.b((ParseQuery) target, (TaskCompletionSource) argument, task);
            case 15:
                return ParseUser.K((ParseUser) target, (ParseOperationSet) argument, task);
            case 16:
                return ParseUser.R((ParseUser) target, (String) argument, task);
            case 17:
                return ParseUser.S((ParseUser) target, (Task) argument, task);
            default:
                // The target is always null for this kind.
                androidx.emoji2.text.f_2.a(target);
                return Task._lambda$onSuccess$14(null, (Continuation) argument, task);
        }
    }
}
