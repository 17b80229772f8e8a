// Stand-in for the ParseLiveQuery-Android client (com.github.parse-community:ParseLiveQuery-Android),
// which no registry serves: only the members the app calls. Instead of a live-query web socket it
// polls each subscribed query in the background with the Parse SDK (ParseQuery.find) and reports
// the objects that appeared, changed or went away since the previous poll (see SubscriptionHandling).
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ParseLiveQueryClient {

    public static class Factory {
        public static ParseLiveQueryClient getClient() {
            return new ParseLiveQueryClient(POLL_INTERVAL_MILLIS);
        }
    }

    static final long POLL_INTERVAL_MILLIS = 3000;

    private final long intervalMillis;
    private final List<SubscriptionHandling<?>> subscriptions = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService poller;
    private boolean userDisconnected;

    ParseLiveQueryClient(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** Starts watching the query; as with the real client, no polling starts after disconnect(). */
    public <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query);
        subscriptions.add(handling);
        synchronized (this) {
            if (!userDisconnected) connectIfNeeded();
        }
        return handling;
    }

    public synchronized void connectIfNeeded() {
        userDisconnected = false;
        if (poller != null) return;
        poller = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "live-query-poll");
            thread.setDaemon(true);
            return thread;
        });
        poller.scheduleWithFixedDelay(this::poll, 0, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void disconnect() {
        userDisconnected = true;
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
    }

    private void poll() {
        for (SubscriptionHandling<?> subscription : subscriptions) {
            subscription.poll();
        }
    }
}
