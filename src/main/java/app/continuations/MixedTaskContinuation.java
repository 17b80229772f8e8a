/*
 * Covers five unrelated routes: two into ParseSQLiteDatabase, one into ParseUser and two into Task
 * helpers. Five generic slots hold the captured values, and their meaning depends on kind. Each
 * constructor fixes kind and fills the slots. then casts every slot back to the type that
 * constructor stored and forwards them, with the finished task last.
 */
package app.continuations;

import android.content.ContentValues;

import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MixedTaskContinuation implements Continuation {
    // Selects the call made by then().
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object secondary;
    /**
     * Despite its name, this slot holds a String for kinds 0 to 2, an AtomicBoolean for kind 3 and
     * a Continuation only for kind 4.
     */
    public final Object continuation;
    public final Object extra;

    public MixedTaskContinuation(ParseSQLiteDatabase receiver, String argument, ContentValues secondary, String continuation, String[] extra) {
        kind = 0;
        this.receiver = receiver;
        this.argument = argument;
        this.secondary = secondary;
        this.continuation = continuation;
        this.extra = extra;
    }

    /**
     * Has the same leading types as the kind 0 constructor, but its third parameter is a String[]
     * where kind 0 has ContentValues, which is how the two overloads are told apart. The third
     * argument lands in extra and the fifth in secondary, and then passes extra, continuation and
     * secondary in that order, so the target receives them exactly as given here.
     */
    public MixedTaskContinuation(ParseSQLiteDatabase receiver, String argument, String[] extra, String continuation, String[] secondary) {
        kind = 1;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.continuation = continuation;
        this.secondary = secondary;
    }

    public MixedTaskContinuation(ParseUser receiver, ParseUser secondary, String argument, String continuation, Map extra) {
        kind = 2;
        this.receiver = receiver;
        this.secondary = secondary;
        this.argument = argument;
        this.continuation = continuation;
        this.extra = extra;
    }

    /**
     * receiver is typed Object here and is passed through to Task's whenAll helper without a cast.
     */
    public MixedTaskContinuation(Object receiver, ArrayList argument, AtomicBoolean continuation, AtomicInteger secondary, TaskCompletionSource extra) {
        kind = 3;
        this.receiver = receiver;
        this.argument = argument;
        this.continuation = continuation;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * This constructor takes only four parameters, so receiver is set to null, and the dispatch in
     * then supplies null itself as the first argument.
     */
    public MixedTaskContinuation(Callable argument, Continuation continuation, Executor secondary, Capture extra) {
        kind = 4;
        receiver = null;
        this.argument = argument;
        this.continuation = continuation;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return ParseSQLiteDatabase.e((ParseSQLiteDatabase) receiver, (String) argument, (ContentValues) secondary, (String) continuation, (String[]) extra, task);
            case 1:
                return ParseSQLiteDatabase.b((ParseSQLiteDatabase) receiver, (String) argument, (String[]) extra, (String) continuation, (String[]) secondary, task);
            case 2:
                return ParseUser.P((ParseUser) receiver, (ParseUser) secondary, (String) argument, (String) continuation, (Map) extra, task);
            case 3:
                return Task._lambda$whenAll$6(receiver, (ArrayList) argument, (AtomicBoolean) continuation, (AtomicInteger) secondary, (TaskCompletionSource) extra, task);
            default:
                // The receiver is always null for this kind.
                androidx.emoji2.text.f_2.a(receiver);
                return Task._lambda$continueWhile$11(null, (Callable) argument, (Continuation) continuation, (Executor) secondary, (Capture) extra, task);
        }
    }
}
