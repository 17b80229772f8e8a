/*
 * Observer tied to a BaseDialogFragment and a kind number; onChanged casts the incoming value by
 * kind, and only kind 3 passes anything on, sending a LeaderboardEntry taken from an ApiResult to
 * the owner's onEventReceived.
 */
package app.cleansheet.ui;

import androidx.lifecycle.Observer;

import api.ApiResult;
import app.appinfo.AppInfoResponse;
import app.leaderboard.LeaderboardEntry;
import model.UserModel;

public final class BaseDialogObserver implements Observer<Object> {

    public final int kind; // selects which observed value this instance handles

    public final BaseDialogFragment owner;

    public BaseDialogObserver(BaseDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every branch still runs its cast, so a value of the wrong type throws ClassCastException
     * even where the result is discarded. Kind 2 and the default branch unbox to boolean, so a
     * null value throws NullPointerException there.
     */
    @Override
    public final void onChanged(Object o) {
        // Only kind 3 acts on the value; the others just read it.
        switch (kind) {
            case 0: {
                ApiResult result = (ApiResult) o;
                UserModel response = (UserModel) result.getValue();
                return;
            }
            case 1: {
                AppInfoResponse appInfoResponse = (AppInfoResponse) o;
                return;
            }
            case 2: {
                boolean value = (Boolean) o;
                return;
            }
            case 3: {
                ApiResult result = (ApiResult) o;
                LeaderboardEntry response = (LeaderboardEntry) result.getValue();
                // A null getValue() result is dropped without notifying the owner.
                if (response != null) {
                    owner.onEventReceived(response);
                }
                return;
            }
            default: {
                boolean value = (Boolean) o;
                return;
            }
        }
    }
}
