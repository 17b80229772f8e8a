package lifecycle;

import android.app.Activity;

/**
 * Contract for objects that attach to an activity and later detach from it.
 */
public interface ActivitySubscription {

    /**
     * Subscribes to the given activity.
     *
     * @param activity The activity to subscribe to.
     */
    void subscribe(Activity activity);

    /**
     * Unsubscribes from the given activity.
     *
     * @param activity The activity to unsubscribe from.
     */
    void unsubscribe(Activity activity);
}
