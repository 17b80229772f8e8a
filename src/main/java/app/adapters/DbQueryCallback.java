/*
 * Carries four values in untyped fields and forwards them, cast back to their real types, to a
 * static helper when one of its callback interfaces fires. Each constructor fills target,
 * argument, options and callback for exactly one method: the Context and d1_2 form for a(Object),
 * the Context and two strings for a_6, the OfflineStore form for call, and the EventStore form for
 * apply. Calling a method other than the one that matches the constructor used fails with
 * ClassCastException at its first cast.
 */
package app.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.b1_2;
import com.adivery.sdk.d1_2;
import com.adivery.sdk.d1_2$a;
import com.adivery.sdk.p2_2;
import com.adivery.sdk.p_2;
import com.adivery.sdk.q2_2;
import com.parse.OfflineStore;
import com.parse.ParseQuery;
import com.parse.ParseSQLiteDatabase;
import com.parse.ParseUser;

import java.util.Map;
import java.util.Objects;

import metrics.MetricsSnapshot;
import persistence.EventStore;
import transport.Encoding;

public final class DbQueryCallback implements q2_2, p2_2,
        EventStore.Function,
        OfflineStore.SQLiteDatabaseCallable {
    /**
     * Holds the first constructor argument, which is a Context, an OfflineStore or an EventStore
     * depending on the constructor.
     */
    public final Object target;
    public final Object argument;
    public final Object callback;
    public final Object options;


    /**
     * Fills the fields read by a(Object). The banner size goes into options and the banner
     * callback into callback, matching the order of the casts there.
     */
    public DbQueryCallback(Context context, d1_2 manager, BannerSize bannerSize,
                           AdiveryBannerCallback adiveryBannerCallback) {
        this.target = context;
        this.argument = manager;
        this.options = bannerSize;
        this.callback = adiveryBannerCallback;
    }

    /**
     * Fills the fields read by a_6: both strings go in as argument and options, and the p_2
     * listener goes into callback.
     */
    public DbQueryCallback(Context context, String str, String str2, p_2 listener) {
        this.target = context;
        this.argument = str;
        this.options = str2;
        this.callback = listener;
    }

    /**
     * Fills the fields read by call(ParseSQLiteDatabase), with the query state in options and the
     * user in callback.
     */
    public DbQueryCallback(OfflineStore offlineStore, String str, ParseQuery.State state, ParseUser parseUser) {
        this.target = offlineStore;
        this.argument = str;
        this.options = state;
        this.callback = parseUser;
    }

    /**
     * Fields for apply(Object): options holds the map and callback holds the metrics builder.
     */
    public DbQueryCallback(EventStore store, String str, Map map, MetricsSnapshot.Builder builder) {
        this.target = store;
        this.argument = str;
        this.options = map;
        this.callback = builder;
    }

    @Override
    public final Object call(ParseSQLiteDatabase parseSQLiteDatabase) {
        return OfflineStore.J(
                ((OfflineStore) this.target),
                (String) this.argument,
                (ParseQuery.State) this.options,
                (ParseUser) this.callback,
                parseSQLiteDatabase);
    }

    @Override
    public final Object a_6(Object obj) {
        // The parameter is cast to Void, which has no instances, so only null gets through and any
        // other object throws ClassCastException.
        return com.adivery.sdk.d0_2.a(
                (Context) this.target,
                (String) this.argument,
                (String) this.options,
                (p_2) this.callback,
                (Void) obj);
    }

    @Override
    public final void a(Object obj) {
        // Only the b1_2 comes from the caller; the other four values were captured at
        // construction.
        d1_2$a.a(
                ((Context) this.target),
                (d1_2) this.argument,
                (BannerSize) this.options,
                (AdiveryBannerCallback) this.callback,
                (b1_2) obj);
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = ((EventStore) this.target);
        String str = (String) this.argument;
        Map map = (Map) this.options;
        MetricsSnapshot.Builder builder = (MetricsSnapshot.Builder) this.callback;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.ENCODING;
        // Throws NullPointerException before any query runs if the store slot is null.
        Objects.requireNonNull(store);
        // The argument string is run verbatim as SQL with no bind arguments, and MetricsReader
        // turns the cursor into the snapshot using the captured map and builder.
        return (MetricsSnapshot) EventStore.withCursor(database.rawQuery(str, new String[0]), new MetricsReader(store, map, builder));
    }
}
