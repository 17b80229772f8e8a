/*
 * Defers one of two query actions until the Callable is called. One is a CacheQueryController call
 * with a String and a query State; the other is a ParseQuery call with the State and a
 * TaskCompletionSource. The constructor overload chosen sets the selector.
 */
package app.continuations;

import com.parse.CacheQueryController;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int selector;
    public final Object target;
    /**
     * Holds the String for selector 0 or the TaskCompletionSource for selector 1, and call() casts
     * it accordingly.
     */
    public final Object argument;
    public final ParseQuery.State state;

    public QueryCallable(CacheQueryController cacheQueryController, String str, ParseQuery.State state) {
        this.selector = 0;
        this.target = cacheQueryController;
        this.argument = str;
        this.state = state;
    }

    public QueryCallable(ParseQuery parseQuery, ParseQuery.State state, TaskCompletionSource taskCompletionSource) {
        this.selector = 1;
        this.target = parseQuery;
        this.state = state;
        this.argument = taskCompletionSource;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.selector) {
            case 0:
                return CacheQueryController.a((CacheQueryController) this.target, (String) this.argument, this.state);
            default:
                return ParseQuery.c((ParseQuery) this.target, this.state, (TaskCompletionSource) this.argument);
        }
    }
}
