/*
 * Shows a leaderboard entry's count as decimal text in a TextView, replacing any previous text.
 */
package app.chat.binding;

import android.widget.TextView;

import app.leaderboard.LeaderboardEntry;

public final class CountTextBinder {
    public static void bindCountText(LeaderboardEntry leaderboardEntry, TextView textView) {
        textView.setText(String.valueOf(leaderboardEntry.getCount()));
    }
}
