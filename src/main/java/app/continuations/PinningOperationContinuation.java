/*
 * Holds four captured values for one of two unrelated steps: kind 0 runs
 * ParsePinningEventuallyQueue._lambda$process$17 and kind 1 runs ParseSQLiteDatabase.m. The
 * constructor overload sets kind, and then casts the untyped fields back to the types that
 * constructor accepted.
 */
package app.continuations;

import android.content.ContentValues;

import com.parse.ParseObject;
import com.parse.ParseOperationSet;
import com.parse.ParsePinningEventuallyQueue;
import com.parse.ParseSQLiteDatabase;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation shared by ParsePinningEventuallyQueue and ParseSQLiteDatabase.
 * 'kind' selects the body:
 *   0 = ParsePinningEventuallyQueue._lambda$process$17, 1 = a ParseSQLiteDatabase helper
 */
public final class PinningOperationContinuation implements Continuation {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final Object target;
    /**
     * Despite its name, for kind 0 this holds a ParseObject; only for kind 1 is it a String.
     */
    public final Object name;
    public final Object values;
    /**
     * Passed through unchanged to either helper; this class gives it no meaning of its own.
     */
    public final int mode;

    public PinningOperationContinuation(ParseSQLiteDatabase target, String name, ContentValues values, int mode) {
        kind = 1;
        this.target = target;
        this.name = name;
        this.values = values;
        this.mode = mode;
    }

    /**
     * Here the int comes second, while in the other constructor it comes last; in both it is
     * stored in mode.
     */
    public PinningOperationContinuation(Task target, int mode, ParseObject name, ParseOperationSet values) {
        kind = 0;
        this.target = target;
        this.mode = mode;
        this.name = name;
        this.values = values;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                return ParsePinningEventuallyQueue._lambda$process$17((Task) target, mode, (ParseObject) name, (ParseOperationSet) values, task);
            default:
                return ParseSQLiteDatabase.m((ParseSQLiteDatabase) target, (String) name, (ContentValues) values, mode, task);
        }
    }
}
