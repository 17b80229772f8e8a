/*
 * Packs three values of varying types into one reusable task continuation. Each constructor stores
 * its arguments in the first, second and third slots and sets a selector. then() casts the slots
 * back and forwards them, with the finished task, to one static step in OfflineStore,
 * ParseFileController, ParseObject, ParsePinningEventuallyQueue, ParseQuery, ParseSQLiteDatabase
 * or ParseUser. A constructor and its case in then() must agree on which slot holds which type,
 * because a disagreement only shows up as a ClassCastException when the task completes.
 */
package app.continuations;

import android.content.ContentValues;

import com.parse.EventuallyPin;
import com.parse.OfflineQueryLogic;
import com.parse.OfflineStore;
import com.parse.ParseFile;
import com.parse.ParseFileController;
import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseQuery;
import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;
import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public final class OfflineOperationContinuation implements Continuation {
    // Picks which forwarded call then() makes; set by the constructor used.
    public final int selector;
    /**
     * The slots are typed Object so every overload can share them. Constructors do not always fill
     * them in parameter order, so check the matching case in then() before changing either side.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Selector 3 holds the OfflineStore, the Capture and the database, forwarded in parameter
     * order.
     */
    public OfflineOperationContinuation(OfflineStore offlineStore, Capture capture, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 3;
        this.first = offlineStore;
        this.second = capture;
        this.third = parseSQLiteDatabase;
    }

    /**
     * Selector 5 is the File variant and selector 6 below is the byte[] variant; the third
     * parameter's type is what makes the compiler pick one overload or the other.
     */
    public OfflineOperationContinuation(ParseFileController parseFileController, ParseFile.State state, File file) {
        this.selector = 5;
        this.first = parseFileController;
        this.second = state;
        this.third = file;
    }

    public OfflineOperationContinuation(ParseFileController parseFileController, ParseFile.State state, byte[] bArr) {
        this.selector = 6;
        this.first = parseFileController;
        this.second = state;
        this.third = bArr;
    }

    /**
     * Selector 8 keeps object, State and operation set in parameter order.
     */
    public OfflineOperationContinuation(ParseObject parseObject, ParseObject.State state, ParseOperationSet parseOperationSet) {
        this.selector = 8;
        this.first = parseObject;
        this.second = state;
        this.third = parseOperationSet;
    }

    /**
     * Selector 7 puts the String in first and the object in second. then() passes object,
     * operation set and string, matching the case 7 casts.
     */
    public OfflineOperationContinuation(ParseObject parseObject, ParseOperationSet parseOperationSet, String str) {
        this.selector = 7;
        this.second = parseObject;
        this.third = parseOperationSet;
        this.first = str;
    }

    /**
     * Selector 2 feeds the fetchLocallyAsync $15 step in parameter order.
     */
    public OfflineOperationContinuation(ParseObject parseObject, JSONObject jSONObject, Map map) {
        this.selector = 2;
        this.first = parseObject;
        this.second = jSONObject;
        this.third = map;
    }

    public OfflineOperationContinuation(ParsePinningEventuallyQueue parsePinningEventuallyQueue, EventuallyPin eventuallyPin, ParseOperationSet parseOperationSet) {
        this.selector = 11;
        this.first = parsePinningEventuallyQueue;
        this.second = eventuallyPin;
        this.third = parseOperationSet;
    }

    /**
     * Selectors 9 and 10 both move the queue into second and the String into first, whereas
     * selector 11 above keeps the queue in first.
     */
    public OfflineOperationContinuation(ParsePinningEventuallyQueue parsePinningEventuallyQueue, EventuallyPin eventuallyPin, String str) {
        this.selector = 9;
        this.second = parsePinningEventuallyQueue;
        this.third = eventuallyPin;
        this.first = str;
    }

    public OfflineOperationContinuation(ParsePinningEventuallyQueue parsePinningEventuallyQueue, String str, TaskCompletionSource taskCompletionSource) {
        this.selector = 10;
        this.second = parsePinningEventuallyQueue;
        this.first = str;
        this.third = taskCompletionSource;
    }

    /**
     * Selector 12 holds the query, its State and a TaskCompletionSource, kept in parameter order.
     */
    public OfflineOperationContinuation(ParseQuery parseQuery, ParseQuery.State state, TaskCompletionSource taskCompletionSource) {
        this.selector = 12;
        this.first = parseQuery;
        this.second = state;
        this.third = taskCompletionSource;
    }

    /**
     * Selectors 13 and 14 put the database in third, the String in first, and the ContentValues or
     * String[] in second. then() restores the database, String, values order.
     */
    public OfflineOperationContinuation(ParseSQLiteDatabase parseSQLiteDatabase, String str, ContentValues contentValues) {
        this.selector = 13;
        this.third = parseSQLiteDatabase;
        this.first = str;
        this.second = contentValues;
    }

    public OfflineOperationContinuation(ParseSQLiteDatabase parseSQLiteDatabase, String str, String[] strArr) {
        this.selector = 14;
        this.third = parseSQLiteDatabase;
        this.first = str;
        this.second = strArr;
    }

    /**
     * Selector 15 has no case of its own in then(), so it is served by the default branch with
     * ParseUser, ParseOperationSet and String casts.
     */
    public OfflineOperationContinuation(ParseUser parseUser, ParseOperationSet parseOperationSet, String str) {
        this.selector = 15;
        this.second = parseUser;
        this.third = parseOperationSet;
        this.first = str;
    }

    /**
     * Selector 4 stores the matcher in first and the Capture in second, yet then() passes the
     * Capture before the matcher.
     */
    public OfflineOperationContinuation(Capture capture, OfflineQueryLogic.ConstraintMatcher constraintMatcher, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 4;
        this.second = capture;
        this.first = constraintMatcher;
        this.third = parseSQLiteDatabase;
    }

    /**
     * Selector 1 keeps the String[] in first, and then() passes it last, after the Capture and the
     * database.
     */
    public OfflineOperationContinuation(Capture capture, ParseSQLiteDatabase parseSQLiteDatabase, String[] strArr) {
        this.selector = 1;
        this.second = capture;
        this.third = parseSQLiteDatabase;
        this.first = strArr;
    }

    /**
     * Selector 0 holds String, Capture and database, forwarded in the same order to the
     * saveLocallyAsync $20 step.
     */
    public OfflineOperationContinuation(String str, Capture capture, ParseSQLiteDatabase parseSQLiteDatabase) {
        this.selector = 0;
        this.first = str;
        this.second = capture;
        this.third = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // Each case casts the slots exactly as its constructor filled them, and the slots in each
        // forwarded call appear in the order that step expects.
        switch (this.selector) {
            case 0:
                return OfflineStore._lambda$saveLocallyAsync$20((String) this.first, (Capture) this.second, (ParseSQLiteDatabase) this.third, task);
            case 1:
                return OfflineStore._lambda$fetchLocallyAsync$12((Capture) this.second, (ParseSQLiteDatabase) this.third, (String[]) this.first, task);
            case 2:
                return OfflineStore._lambda$fetchLocallyAsync$15((ParseObject) this.first, (JSONObject) this.second, (Map) this.third, task);
            case 3:
                return OfflineStore.w((OfflineStore) this.first, (Capture) this.second, (ParseSQLiteDatabase) this.third, task);
            case 4:
                return OfflineStore._lambda$findAsync$6((Capture) this.second, (OfflineQueryLogic.ConstraintMatcher) this.first, (ParseSQLiteDatabase) this.third, task);
            case 5:
                return ParseFileController.a((ParseFileController) this.first, (ParseFile.State) this.second, (File) this.third, task);
            case 6:
                return ParseFileController.b((ParseFileController) this.first, (ParseFile.State) this.second, (byte[]) this.third, task);
            case 7:
                return ParseObject.y((ParseObject) this.second, (ParseOperationSet) this.third, (String) this.first, task);
            case 8:
                return ParseObject.p((ParseObject) this.first, (ParseObject.State) this.second, (ParseOperationSet) this.third, task);
            case 9:
                return ParsePinningEventuallyQueue.h((ParsePinningEventuallyQueue) this.second, (EventuallyPin) this.third, (String) this.first, task);
            case 10:
                return ParsePinningEventuallyQueue.e((ParsePinningEventuallyQueue) this.second, (String) this.first, (TaskCompletionSource) this.third, task);
            case 11:
                return ParsePinningEventuallyQueue.l((ParsePinningEventuallyQueue) this.first, (EventuallyPin) this.second, (ParseOperationSet) this.third, task);
            case 12:
                return ParseQuery.a((ParseQuery) this.first, (ParseQuery.State) this.second, (TaskCompletionSource) this.third, task);
            case 13:
                return ParseSQLiteDatabase.d((ParseSQLiteDatabase) this.third, (String) this.first, (ContentValues) this.second, task);
            case 14:
                return ParseSQLiteDatabase.l((ParseSQLiteDatabase) this.third, (String) this.first, (String[]) this.second, task);
            default:
                return ParseUser.O((ParseUser) this.second, (ParseOperationSet) this.third, (String) this.first, task);
        }
    }
}
