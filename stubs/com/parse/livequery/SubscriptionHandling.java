// Stand-in for ParseLiveQuery-Android's SubscriptionHandling (not served by any registry): the
// events of one subscribed query, found by comparing successive polls (see ParseLiveQueryClient).
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionHandling<T extends ParseObject> {

    public enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    /** Objects looked at per poll, most recently updated first. */
    static final int WINDOW = 200;

    private final ParseQuery<T> query;
    private final List<HandleEventsCallback<T>> callbacks = new CopyOnWriteArrayList<>();
    /** objectId to the object and its updatedAt as last seen; null until the first poll. */
    private Map<String, T> seen;
    private Map<String, Date> seenUpdatedAt;
    /** Newest createdAt seen so far: an unseen id created before it was only pushed back in. */
    private Date newestCreatedAt;
    /** When the subscription began: what the first poll finds created after it is new too. */
    private final Date subscribedAt = new Date();

    SubscriptionHandling(ParseQuery<T> query) {
        this.query = query;
    }

    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        callbacks.add(callback);
        return this;
    }

    /**
     * An unseen id created after everything seen so far (on the first poll, after the subscription
     * began) is CREATE; a changed updatedAt, or an older
     * object coming back into the window, is UPDATE. An id that is gone is DELETE only when the poll
     * returned less than a full window, since otherwise it may just have been pushed out.
     */
    synchronized void poll() {
        List<T> found;
        try {
            found = new ParseQuery<>(query).orderByDescending("updatedAt").setLimit(WINDOW).find();
        } catch (Exception e) {
            return; // offline or server error: try again on the next poll
        }
        // Oldest first, so events go out in the order the changes happened.
        Map<String, T> now = new LinkedHashMap<>();
        Map<String, Date> nowUpdatedAt = new HashMap<>();
        for (int i = found.size() - 1; i >= 0; i--) {
            T object = found.get(i);
            now.put(object.getObjectId(), object);
            nowUpdatedAt.put(object.getObjectId(), object.getUpdatedAt());
        }
        if (seen != null) {
            for (T object : now.values()) {
                String id = object.getObjectId();
                if (!seen.containsKey(id)) dispatch(isNew(object) ? Event.CREATE : Event.UPDATE, object);
                else if (!Objects.equals(seenUpdatedAt.get(id), nowUpdatedAt.get(id))) dispatch(Event.UPDATE, object);
            }
            if (found.size() < WINDOW) {
                for (T object : seen.values()) {
                    if (!now.containsKey(object.getObjectId())) dispatch(Event.DELETE, object);
                }
            }
        } else {
            for (T object : now.values()) {
                if (object.getCreatedAt() != null && object.getCreatedAt().after(subscribedAt)) dispatch(Event.CREATE, object);
            }
        }
        seen = now;
        seenUpdatedAt = nowUpdatedAt;
        for (T object : now.values()) {
            if (object.getCreatedAt() != null && isNew(object)) newestCreatedAt = object.getCreatedAt();
        }
    }

    private boolean isNew(T object) {
        Date createdAt = object.getCreatedAt();
        return newestCreatedAt == null || createdAt == null || createdAt.after(newestCreatedAt);
    }

    private void dispatch(Event event, T object) {
        for (HandleEventsCallback<T> callback : callbacks) {
            callback.onEvents(query, event, object);
        }
    }
}
