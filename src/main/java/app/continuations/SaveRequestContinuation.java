/*
 * Stores four values in Object slots. When the prior task finishes, it casts them back and
 * forwards them, with that task, to one of seven static steps in OfflineStore, ParseObject,
 * ParseRequest or ParseSQLiteDatabase. Each constructor sets the selector and fills the slots in
 * its own order, and the matching case in then() must read them with the same types, or the cast
 * fails when the continuation runs.
 */
package app.continuations;

import com.parse.OfflineStore;
import com.parse.ParseHttpClient;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseRequest;
import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.ProgressCallback;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.http.ParseHttpRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SaveRequestContinuation implements Continuation {
    // Picks which forwarded call then() makes; set by the constructor used.
    public final int selector;
    /**
     * Declaring second before first has no effect, but constructors fill these slots in differing
     * orders, so read each constructor beside its case.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;

    /**
     * Selector 3 puts the OfflineStore in second and the ParseObject in first, and then() passes
     * store, object, State and database.
     */
    public SaveRequestContinuation(OfflineStore offlineStore, ParseObject parseObject, ParseQuery.State state, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 3;
        this.second = offlineStore;
        this.first = parseObject;
        this.third = state;
        this.fourth = parseSQLiteDatabase;
    }

    /**
     * Selector 2 keeps parameter order, unlike the other two OfflineStore overloads.
     */
    public SaveRequestContinuation(OfflineStore offlineStore, ParseQuery.State state, ParseUser parseUser, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 2;
        this.first = offlineStore;
        this.second = state;
        this.third = parseUser;
        this.fourth = parseSQLiteDatabase;
    }

    /**
     * Selector 1 stores the store in second, the Capture in third and the object in first, and
     * then() passes store, Capture, object and database.
     */
    public SaveRequestContinuation(OfflineStore offlineStore, Capture capture, ParseObject parseObject, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 1;
        this.second = offlineStore;
        this.third = capture;
        this.first = parseObject;
        this.fourth = parseSQLiteDatabase;
    }

    /**
     * Selector 0 feeds the updateDataForObjectAsync $37 step in parameter order.
     */
    public SaveRequestContinuation(ParseObject parseObject, JSONObject jSONObject, String str, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 0;
        this.first = parseObject;
        this.second = jSONObject;
        this.third = str;
        this.fourth = parseSQLiteDatabase;
    }

    /**
     * Selector 5 hands the request, HTTP client, HTTP request and progress callback to
     * ParseRequest in parameter order.
     */
    public SaveRequestContinuation(ParseRequest parseRequest, ParseHttpClient parseHttpClient, ParseHttpRequest parseHttpRequest, ProgressCallback progressCallback) {
        this.selector = 5;
        this.first = parseRequest;
        this.second = parseHttpClient;
        this.third = parseHttpRequest;
        this.fourth = progressCallback;
    }

    /**
     * Selector 6 scatters its arguments: the database goes to fourth, the first String to third,
     * the second String to first and the array to second. then() restores the original order.
     */
    public SaveRequestContinuation(ParseSQLiteDatabase parseSQLiteDatabase, String str, String str2, String[] strArr) {
        this.selector = 6;
        this.fourth = parseSQLiteDatabase;
        this.third = str;
        this.first = str2;
        this.second = strArr;
    }

    /**
     * Selector 4 keeps the two AtomicBooleans apart by slot, the first in second and the other in
     * fourth, so deepSaveAsync $11 receives them in constructor order.
     */
    public SaveRequestContinuation(Capture capture, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, String str) {
        this.selector = 4;
        this.first = capture;
        this.second = atomicBoolean;
        this.fourth = atomicBoolean2;
        this.third = str;
    }

    @Override
    public final Object then(Task task) {
        // Selector 6 has no case and is reached through default.
        switch  (this.selector) {
            case 0:
                return OfflineStore._lambda$updateDataForObjectAsync$37((ParseObject) this.first, (JSONObject) this.second, (String) this.third, (ParseSQLiteDatabase) this.fourth, task);
            case 1:
                return OfflineStore.x((OfflineStore) this.second, (Capture) this.third, (ParseObject) this.first, (ParseSQLiteDatabase) this.fourth, task);
            case 2:
                return OfflineStore.e((OfflineStore) this.first, (ParseQuery.State) this.second, (ParseUser) this.third, (ParseSQLiteDatabase) this.fourth, task);
            case 3:
                return OfflineStore.G((OfflineStore) this.second, (ParseObject) this.first, (ParseQuery.State) this.third, (ParseSQLiteDatabase) this.fourth, task);
            case 4:
                return ParseObject._lambda$deepSaveAsync$11((Capture) this.first, (AtomicBoolean) this.second, (AtomicBoolean) this.fourth, (String) this.third, task);
            case 5:
                return ParseRequest.b((ParseRequest) this.first, (ParseHttpClient) this.second, (ParseHttpRequest) this.third, (ProgressCallback) this.fourth, task);
            default:
                return ParseSQLiteDatabase.a((ParseSQLiteDatabase) this.fourth, (String) this.third, (String) this.first, (String[]) this.second, task);
        }
    }
}
