/*
 * Lets one listener type serve two owners. Each constructor stores its owner and fixes kind, and
 * networkConnectivityStatusChanged casts owner back and passes it to that owner's static handler
 * along with the context and intent it was given.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;

import com.parse.ConnectivityNotifier;
import com.parse.ParseCommandCache;
import com.parse.ParsePinningEventuallyQueue;

public final class ConnectivityListenerAdapter implements ConnectivityNotifier.ConnectivityListener {
    public final int kind;
    public final Object owner;

    // com.parse.ParseCommandCache
    public ConnectivityListenerAdapter(ParseCommandCache owner) {
        kind = 0;
        this.owner = owner;
    }

    // com.parse.ParsePinningEventuallyQueue
    public ConnectivityListenerAdapter(ParsePinningEventuallyQueue owner) {
        kind = 1;
        this.owner = owner;
    }

    @Override
    public void networkConnectivityStatusChanged(Context context, Intent intent) {
        // Only the constructors set kind, to 0 or 1, so the default branch serves exactly the
        // ParsePinningEventuallyQueue owner.
        switch (kind) {
            case 0:
                ParseCommandCache.a((ParseCommandCache) owner, context, intent);
                break;
            default:
                ParsePinningEventuallyQueue.g((ParsePinningEventuallyQueue) owner, context, intent);
        }
    }
}
