/*
 * Provides one continuation class for fifteen two-value task steps. Each constructor overload
 * stores a pair in first and second and fixes a selector. then() casts the pair back and forwards
 * it, with the finished task, to a static step in the installation controller, the offline store
 * and query logic, ParseObject, the pinning queue, ParseSQLiteDatabase or Task itself. Overloads
 * are told apart only by parameter types, so the (Object, String) form is chosen only when no more
 * specific overload, such as (ParseObject, String), matches the first argument.
 */
package app.continuations;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.CachedCurrentInstallationController;
import com.parse.EventuallyPin;
import com.parse.OfflineObjectStore;
import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseACL;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseObjectStore;
import com.parse.ParseOperationSet;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class TaskDispatchContinuation implements Continuation {
    // Picks which forwarded call then() makes; set by the constructor used.
    public final int selector;
    /**
     * This slot is null for selectors 13 and 14; every other overload fills it from its first
     * parameter.
     */
    public final Object first;
    public final Object second;

    /**
     * Selector 0 forwards the installation controller and the installation in parameter order.
     */
    public TaskDispatchContinuation(CachedCurrentInstallationController cachedCurrentInstallationController, ParseInstallation parseInstallation) {
        this.selector = 0;
        this.first = cachedCurrentInstallationController;
        this.second = parseInstallation;
    }

    /**
     * Selector 3 wraps a database callable and its database for the runWithManagedTransaction $66
     * step.
     */
    public TaskDispatchContinuation(OfflineStore.SQLiteDatabaseCallable interactionSqLiteDbCallable, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 3;
        this.first = interactionSqLiteDbCallable;
        this.second = parseSQLiteDatabase;
    }

    public TaskDispatchContinuation(ParseACL parseACL, ParseUser parseUser) {
        this.selector = 6;
        this.first = parseACL;
        this.second = parseUser;
    }

    /**
     * Selectors 9 and 7 below differ only in the second parameter's type (State versus
     * ParseOperationSet). A literal null there would match several overloads and fail to compile.
     */
    public TaskDispatchContinuation(ParseObject self, ParseObject.State state) {
        this.selector = 9;
        this.first = self;
        this.second = state;
    }

    public TaskDispatchContinuation(ParseObject self, ParseOperationSet operationSet) {
        this.selector = 7;
        this.first = self;
        this.second = operationSet;
    }

    public TaskDispatchContinuation(ParseObject parseObject, String str) {
        this.selector = 8;
        this.first = parseObject;
        this.second = str;
    }

    /**
     * Selector 1 passes the two stores to the migrate step in parameter order.
     */
    public TaskDispatchContinuation(ParseObjectStore from, ParseObjectStore to) {
        this.selector = 1;
        this.first = from;
        this.second = to;
    }

    public TaskDispatchContinuation(ParsePinningEventuallyQueue queue, EventuallyPin eventuallyPin) {
        this.selector = 11;
        this.first = queue;
        this.second = eventuallyPin;
    }

    public TaskDispatchContinuation(ParsePinningEventuallyQueue queue, String str) {
        this.selector = 10;
        this.first = queue;
        this.second = str;
    }

    public TaskDispatchContinuation(ParseSQLiteDatabase parseSQLiteDatabase, SQLiteOpenHelper openHelper) {
        this.selector = 12;
        this.first = parseSQLiteDatabase;
        this.second = openHelper;
    }

    /**
     * Selectors 13 and 14 wrap plain task plumbing: a Continuation for the onSuccessTask step, or
     * a TaskCompletionSource for completeAfterTask. In both, first is left null.
     */
    public TaskDispatchContinuation(Continuation continuation) {
        this.selector = 13;
        this.first = null;
        this.second = continuation;
    }

    public TaskDispatchContinuation(TaskCompletionSource taskCompletionSource) {
        this.selector = 14;
        this.first = null;
        this.second = taskCompletionSource;
    }

    /**
     * Selector 2 accepts any object, and the value reaches the fetchIncludeAsync $8 step without a
     * cast.
     */
    public TaskDispatchContinuation(Object self, String str) {
        this.selector = 2;
        this.first = self;
        this.second = str;
    }

    public TaskDispatchContinuation(String str, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 4;
        this.first = str;
        this.second = parseSQLiteDatabase;
    }

    /**
     * Selector 5 holds a list and a Capture for the findAsync $7 step.
     */
    public TaskDispatchContinuation(List parseObjects, Capture capture) {
        this.selector = 5;
        this.first = parseObjects;
        this.second = capture;
    }

    @Override
    public final Object then(Task task) {
        // Each case casts first and second to the types its constructor accepted; selector 14 has
        // no case of its own and takes default.
        switch (this.selector) {
            case 0:
                return CachedCurrentInstallationController.a((CachedCurrentInstallationController) this.first, (ParseInstallation) this.second, task);
            case 1:
                return OfflineObjectStore._lambda$migrate$1((ParseObjectStore) this.first, (ParseObjectStore) this.second, task);
            case 2:
                return OfflineQueryLogic._lambda$fetchIncludeAsync$8(this.first, (String) this.second, task);
            case 3:
                return OfflineStore._lambda$runWithManagedTransaction$66((OfflineStore.SQLiteDatabaseCallable) this.first, (ParseSQLiteDatabase) this.second, task);
            case 4:
                return OfflineStore._lambda$unpinAsync$28((String) this.first, (ParseSQLiteDatabase) this.second, task);
            case 5:
                return OfflineStore._lambda$findAsync$7((List) this.first, (Capture) this.second, task);
            case 6:
                return ParseObject._lambda$saveInBackground$30((ParseACL) this.first, (ParseUser) this.second, task);
            case 7:
                return ParseObject.t((ParseObject) this.first, (ParseOperationSet) this.second, task);
            case 8:
                return ParseObject.l((ParseObject) this.first, (String) this.second, task);
            case 9:
                return ParseObject.E((ParseObject) this.first, (ParseObject.State) this.second, task);
            case 10:
                return ParsePinningEventuallyQueue.i((ParsePinningEventuallyQueue) this.first, (String) this.second, task);
            case 11:
                return ParsePinningEventuallyQueue.a((ParsePinningEventuallyQueue) this.first, (EventuallyPin) this.second, task);
            case 12:
                return ParseSQLiteDatabase.i((ParseSQLiteDatabase) this.first, (SQLiteOpenHelper) this.second, task);
            case 13:
                // Here first is null, and the Task step is called with a literal null first
                // argument followed by the wrapped Continuation.
                androidx.emoji2.text.f_2.a(this.first);
                return Task._lambda$onSuccessTask$15(null, (Continuation) this.second, task);
            default:
                androidx.emoji2.text.f_2.a(this.first);
                return Task._lambda$completeAfterTask$8(null, (TaskCompletionSource) this.second, task);
        }
    }
}
