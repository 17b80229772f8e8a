/*
 * Observer for a BaseTabFragment whose b method applies an incoming value to the fragment
 * according to kind. User and leaderboard results wrapped in an ApiResult go to onUserChanged and
 * onValueChanged when they are non-null. An AppInfoResponse is stored and followed by onPostSetup,
 * and two Boolean flags are copied into fields. Any other kind shows a positive Integer count in
 * remainingPredictText.
 */
package app.cleansheet.ui;

import android.widget.TextView;

import api.ApiResult;
import app.appinfo.AppInfoResponse;
import app.leaderboard.LeaderboardEntry;
import model.UserModel;

public final class HomeLiveDataObserver implements androidx.lifecycle.u_2 {

    public final int kind; // selects which observed value this instance handles

    public final BaseTabFragment owner;

    public HomeLiveDataObserver(BaseTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Each instance must only receive values of the type its kind expects, since every branch
     * casts without checking and a mismatch throws ClassCastException.
     */
    @Override
    public final void b(Object o) {
        if (kind == 0) {
            BaseTabFragment this$0 = owner;
            ApiResult result = (ApiResult) o;
            UserModel response = (UserModel) result.value;
            if (response != null) {
                this$0.onUserChanged(response);
            }
        } else if (kind == 1) {
            BaseTabFragment this$0 = owner;
            AppInfoResponse appInfoResponse = (AppInfoResponse) o;
            // configManager is assigned before onPostSetup, so that call sees the new response.
            this$0.configManager = appInfoResponse;
            this$0.onPostSetup();
        } else if (kind == 2) {
            BaseTabFragment this$0 = owner;
            Boolean it = (Boolean) o;
            this$0.tabsAnimating = it;
        } else if (kind == 3) {
            BaseTabFragment this$0 = owner;
            ApiResult result = (ApiResult) o;
            LeaderboardEntry response = (LeaderboardEntry) result.value;
            if (response != null) {
                this$0.onValueChanged(response);
            }
        } else if (kind == 4) {
            BaseTabFragment this$0 = owner;
            Boolean it = (Boolean) o;
            this$0.isReady = it;
        } else {
            BaseTabFragment this$0 = owner;
            ApiResult result = (ApiResult) o;
            Integer response = (Integer) result.value;
            if (response != null) {
                int remainingPredicts = response.intValue();
                // A count of 3 shows "3"; a count of 0 or less, a null value or a missing TextView
                // leaves the current text unchanged.
                if (remainingPredicts > 0) {
                    TextView textView = this$0.remainingPredictText;
                    if (textView != null) {
                        textView.setText(String.valueOf(remainingPredicts));
                    }
                }
            }
        }
    }
}
