/*
 * Routes many unrelated callbacks through one class. Each constructor fixes a kind number and
 * stores its two inputs in the untyped target and argument fields, and the interface method the
 * caller invokes decides how those fields are read back. Only apply, runGuarded and run branch on
 * kind. The remaining methods cast the fields directly, so they work only on instances built by
 * the matching constructor and throw ClassCastException otherwise.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import androidx.appcompat.widget.z_2;

import analytics.AnalyticsEvent;
import apprate.AppRateListener;
import apprate.AppRater;
import callback2.ApplyCallback;
import callback2.RunCallback;
import checks.NullChecks;

import com.adivery.sdk.b1_2;
import com.adivery.sdk.d1_2;
import com.adivery.sdk.d1_2$c;
import com.adivery.sdk.p2_2;
import com.adivery.sdk.s2_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.protobuf.o_2;
import com.parse.OfflineStore;
import com.parse.ParseSQLiteDatabase;

import deferred.Pending;
import deferred.ValueProvider;
import display.MessageDisplay;
import engine.CampaignCache;
import engine.Counter;
import engine.CounterMap;
import engine.DisplayCallbacks;
import engine.EventLogger;
import engine.ImpressionStore;
import engine.ListenerRegistry;
import engine.RateLimiterClient;
import engine.StoreUpdate;
import eventstore.SqlEventStore;
import holders.ResultHolder;
import logging.Logger;
import logutil.DebugLog;
import messages.InAppMessageData;
import messages.MessageTrigger;
import playtasks.CompleteListener;
import playtasks.ExecutorListener;
import playtasks.PlayExecutors;
import playtasks.PlayTask;
import proto.CampaignResponse;
import proto.Impression;
import proto.ImpressionList;
import providers.OptionalValue;
import rating.RateResultListener;
import reviewinfo.ReviewData;
import reviewinfo.ReviewResultReceiver;
import sync.SyncGuard;
import tasks.SuccessListener;
import transport.EventContext;
import transportapi.PayloadEncoding;
import transportsink.EventTransport;
import uploader.EventUploader;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shared callback adapter; {@code kind} selects which behaviour the shared methods run.
 */
public final class TaskDispatcher implements p2_2, s2_2, SyncGuard.GuardedSection, SqlEventStore.DbFunction, Pending.Callback, FirebaseInAppMessagingDisplay, RunCallback, ApplyCallback, SuccessListener, CompleteListener, OfflineStore.SQLiteDatabaseCallable {
    /**
     * Set only by the constructors. apply uses 4, 9 and 10, runGuarded uses 2, and run uses 7; any
     * other value takes each method's fallback branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Kind 3 feeds runGuarded's fallback branch, which applies the iterable to the uploader's
     * event store.
     */
    public TaskDispatcher(EventUploader uploader, Iterable iterable) {
        this.kind = 3;
        this.target = uploader;
        this.argument = iterable;
    }

    /**
     * Kind 2 makes runGuarded report whether the store has pending events for this context.
     */
    public TaskDispatcher(EventUploader uploader, EventContext eventContext) {
        this.kind = 2;
        this.target = uploader;
        this.argument = eventContext;
    }

    public TaskDispatcher(SqlEventStore eventStore, EventContext eventContext) {
        this.kind = 4;
        this.target = eventStore;
        this.argument = eventContext;
    }

    public TaskDispatcher(d1_2 loader, Context context) {
        this.kind = 0;
        this.target = loader;
        this.argument = context;
    }

    public TaskDispatcher(com.adivery.sdk.h0_2 source, String str) {
        this.kind = 1;
        this.target = source;
        this.argument = str;
    }

    public TaskDispatcher(OfflineStore offlineStore, String str) {
        this.kind = 14;
        this.target = offlineStore;
        this.argument = str;
    }

    public TaskDispatcher(Pending.Callback first, Pending.Callback second) {
        this.kind = 5;
        this.target = first;
        this.argument = second;
    }

    public TaskDispatcher(AppRateListener listener, AppRater rater) {
        this.kind = 13;
        this.target = listener;
        this.argument = rater;
    }

    public TaskDispatcher(MessageDisplay display, Activity activity) {
        this.kind = 6;
        this.target = display;
        this.argument = activity;
    }

    public TaskDispatcher(CampaignCache cache, CampaignResponse response) {
        this.kind = 7;
        this.target = cache;
        this.argument = response;
    }

    public TaskDispatcher(EventLogger eventLogger, InAppMessageData message) {
        this.kind = 11;
        this.target = eventLogger;
        this.argument = message;
    }

    public TaskDispatcher(CounterMap counters, MessageTrigger trigger) {
        this.kind = 12;
        this.target = counters;
        this.argument = trigger;
    }

    public TaskDispatcher(ImpressionStore store, HashSet hashSet) {
        this.kind = 10;
        this.target = store;
        this.argument = hashSet;
    }

    public TaskDispatcher(ImpressionStore store, Impression impression) {
        this.kind = 9;
        this.target = store;
        this.argument = impression;
    }

    /**
     * Kind 0: forwards the loader, the stored context and the received b1_2 value to d1_2$c.a.
     */
    @Override
    public void a(Object obj) {
        d1_2$c.a((d1_2) this.target, (Context) this.argument, (b1_2) obj);
    }

    /**
     * Runs when the PlayTask request finishes. On success it calls the listener's onSuccess at
     * once, before the flow below is even started, and then launches that flow. On failure it
     * reports only the error text.
     */
    @Override
    public void onComplete(PlayTask request) {
        AppRateListener listener = (AppRateListener) this.target;
        AppRater rater = (AppRater) this.argument;
        NullChecks.checkParameter(listener, "$appRateListener");
        NullChecks.checkParameter(rater, "this$0");
        NullChecks.checkParameter(request, "request");
        if (request.succeeded()) {
            listener.onSuccess();
            Object result = request.getResult();
            NullChecks.checkExpression(result, "request.result");
            ReviewData reviewData = (ReviewData) result;
            z_2 launcher = rater.reviewLauncher;
            Activity activity = rater.activity;
            Objects.requireNonNull(launcher);
            // The wrapper activity receives the confirmation intent plus a ReviewResultReceiver
            // built on the launcher's field c as a Handler and on a ResultHolder(12), from which
            // the resulting task is read afterwards.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewData.confirmationIntent());
            ResultHolder holder = new ResultHolder(12);
            intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) launcher.c, holder));
            activity.startActivity(intent);
            // The task is taken from the holder after startActivity returns. A RateResultListener
            // wrapping the same listener is then attached on the default Play executor, and the
            // task's listeners are dispatched.
            PlayTask flow = (PlayTask) holder.value;
            NullChecks.checkExpression(flow, "manager.launchReviewFlow(context, reviewInfo)");
            RateResultListener resultListener = new RateResultListener(listener);
            Executor executor = PlayExecutors.DEFAULT;
            flow.listeners.add(new ExecutorListener<>(executor, resultListener));
            flow.dispatchListeners();
        } else {
            // String.valueOf turns a null error into the text "null", so onError always receives a
            // non-null string.
            listener.onError(String.valueOf(request.getError()));
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 4: returns FALSE without querying when the context has no stored id. Otherwise
            // it returns TRUE exactly when at least one event row references that id, and LIMIT 1
            // stops at the first match.
            case 4: {
                SqlEventStore eventStore = (SqlEventStore) this.target;
                EventContext eventContext = (EventContext) this.argument;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = SqlEventStore.ENCODING;
                Long contextId = eventStore.findContextId(database, eventContext);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                Cursor rawQuery = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                // The cursor is closed in finally so it is released even if moveToNext throws.
                try {
                    return Boolean.valueOf(rawQuery.moveToNext());
                } finally {
                    rawQuery.close();
                }
            }
            // Kind 9: appends the impression to a list built from the current one. The new list is
            // written to storage, and StoreUpdate with mode 0 is chained after that write with
            // andThen.
            case 9: {
                ImpressionStore store = (ImpressionStore) this.target;
                Impression impression = (Impression) this.argument;
                ImpressionList current = (ImpressionList) obj;
                ImpressionList empty = ImpressionStore.EMPTY;
                Objects.requireNonNull(store);
                o_2.a_2 builder = ImpressionList.newBuilderFrom(current);
                builder.o();
                ImpressionList.addImpression((ImpressionList) builder.b, impression);
                ImpressionList updated = (ImpressionList) builder.m();
                return store.storage.write(updated).andThen(new StoreUpdate(store, updated, 0));
            }
            // Kind 10: rebuilds the list from scratch, keeping only impressions whose id is not in
            // removedIds. For example, ids a, b, c with removedIds {b} yields a, c, and an empty
            // current list writes an empty list.
            case 10: {
                ImpressionStore store = (ImpressionStore) this.target;
                HashSet removedIds = (HashSet) this.argument;
                ImpressionList current = (ImpressionList) obj;
                ImpressionList empty = ImpressionStore.EMPTY;
                Objects.requireNonNull(store);
                Logger.debug("Existing impressions: " + current.toString());
                o_2.a_2 builder = ImpressionList.newBuilder();
                for (Impression impression : current.getImpressions()) {
                    if (!removedIds.contains(impression.getId())) {
                        builder.o();
                        ImpressionList.addImpression((ImpressionList) builder.b, impression);
                    }
                }
                ImpressionList cleared = (ImpressionList) builder.m();
                Logger.debug(android.support.v4.media.d_2.a("New cleared impression list: ").append(cleared.toString())
                        .toString());
                // As in kind 9, the write comes first, and StoreUpdate, here with mode 1, is
                // chained after it.
                return store.storage.write(cleared).andThen(new StoreUpdate(store, cleared, 1));
            }
            // Kind 12, and any kind not matched above, increments the trigger's counter and
            // returns a rebuilt counter map holding it.
            default: {
                CounterMap counters = (CounterMap) this.target;
                MessageTrigger trigger = (MessageTrigger) this.argument;
                Counter counter = (Counter) obj;
                CounterMap empty = RateLimiterClient.EMPTY;
                o_2.a_2 counterBuilder = Counter.newBuilderFrom(counter);
                counterBuilder.o();
                Counter.reset((Counter) counterBuilder.b);
                // The new count is read from the original counter, not the builder, so
                // Counter.reset above cannot affect it: a count of 4 becomes 5.
                long count = counter.getCount() + 1L;
                counterBuilder.o();
                Counter.setCount((Counter) counterBuilder.b, count);
                Counter updated = (Counter) counterBuilder.m();
                o_2.a_2 mapBuilder = CounterMap.newBuilderFrom(counters);
                String key = trigger.getKey();
                // A null trigger key throws NullPointerException before anything is stored in the
                // map builder.
                Objects.requireNonNull(key);
                mapBuilder.o();
                ((com.google.protobuf.y_2) CounterMap.mutableCounters((CounterMap) mapBuilder.b)).put(key, updated);
                return (CounterMap) mapBuilder.m();
            }
        }
    }

    /**
     * Kind 5 fans one provider out to both callbacks, always first then second. An exception from
     * the first stops the second from running.
     */
    @Override
    public void onAvailable(ValueProvider provider) {
        Pending.Callback first = (Pending.Callback) this.target;
        Pending.Callback second = (Pending.Callback) this.argument;
        Pending.Callback<Object> defaultCallback = OptionalValue.DEFAULT_CALLBACK;
        first.onAvailable(provider);
        second.onAvailable(provider);
    }

    @Override
    public Object runGuarded() {
        int kind = this.kind;
        // Only kind 2 reads the context. Every other kind assumes the uploader-and-iterable pair
        // from the kind 3 constructor and returns null after applying it.
        if (kind != 2) {
            EventUploader uploader = (EventUploader) this.target;
            Iterable iterable = (Iterable) this.argument;
            uploader.eventStore.applyAll(iterable);
            return null;
        }
        EventUploader uploader = (EventUploader) this.target;
        EventContext eventContext = (EventContext) this.argument;
        return uploader.eventStore.hasPending(eventContext);
    }

    @Override
    public void displayMessage(InAppMessageData message, com.google.firebase.inappmessaging.e_2 callbacks) {
        MessageDisplay display = (MessageDisplay) this.target;
        Activity activity = (Activity) this.argument;
        // Only one message is shown at a time: while currentMessage is set, new messages are
        // logged and dropped, not queued.
        if (display.currentMessage == null) {
            // A missing component throws before any state changes, so a failed call leaves
            // currentMessage null.
            Objects.requireNonNull(display.component);
            display.currentMessage = message;
            display.callbacks = callbacks;
            display.show(activity);
            return;
        }
        DebugLog.log("Active FIAM exists. Skipping trigger");
    }

    /**
     * Kind 11: the string result is passed with the message to buildEvent, and the event type is
     * forced to CLICK_EVENT_TYPE. The bytes from i() are then sent through the sink, which must be
     * an EventTransport.
     */
    @Override
    public void onSuccess(Object obj) {
        EventLogger eventLogger = (EventLogger) this.target;
        InAppMessageData message = (InAppMessageData) this.argument;
        String str = (String) obj;
        EventLogger.Sink sink = eventLogger.sink;
        com.google.firebase.inappmessaging.c_2 eventType = com.google.firebase.inappmessaging.c_2.CLICK_EVENT_TYPE;
        o_2.a_2 builder = eventLogger.buildEvent(message, str);
        builder.o();
        AnalyticsEvent.setEventType((AnalyticsEvent) builder.b, eventType);
        byte[] bytes = ((AnalyticsEvent) builder.m()).i();
        ((EventTransport) sink).send(bytes);
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 7 replaces the cache's stored response with the one given at construction.
            case 7:
                ((CampaignCache) this.target).cached = (CampaignResponse) this.argument;
                return;
            // Every other kind reads target as DisplayCallbacks and argument as the dismiss type.
            default:
                DisplayCallbacks displayCallbacks = (DisplayCallbacks) this.target;
                com.google.firebase.inappmessaging.e_2.b_2 dismissType = (com.google.firebase.inappmessaging.e_2.b_2) this.argument;
                EventLogger eventLogger = displayCallbacks.eventLogger;
                InAppMessageData message = displayCallbacks.message;
                Objects.requireNonNull(eventLogger);
                // Suppressed messages skip the dismiss logging that waits on the fetched token.
                // Every registry entry is still notified below, one task per entry on
                // ListenerRegistry.EXECUTOR.
                if (!message.metadata.suppressed) {
                    eventLogger.tokenSource.fetch().thenAccept(new LogDismissAction(eventLogger, message, dismissType));
                }
                for (ListenerRegistry.Entry entry : eventLogger.registry.entries.values()) {
                    ThreadPoolExecutor executor = ListenerRegistry.EXECUTOR;
                    Objects.requireNonNull(entry);
                    executor.execute(new androidx.emoji2.text.e_2(entry, message, dismissType));
                }
                return;
        }
    }

    /**
     * Kind 14: delegates to OfflineStore.g with the stored string and the database handed in.
     */
    @Override
    public Object call(ParseSQLiteDatabase parseSQLiteDatabase) {
        return OfflineStore.g((OfflineStore) this.target, (String) this.argument, parseSQLiteDatabase);
    }

    /**
     * Kind 1: returns whatever h0_2.a yields for the stored source and string.
     */
    @Override
    public Object get() {
        return com.adivery.sdk.h0_2.a((com.adivery.sdk.h0_2) this.target, (String) this.argument);
    }
}
