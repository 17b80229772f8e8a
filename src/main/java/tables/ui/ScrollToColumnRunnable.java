/*
 * Scrolls a table screen's horizontal scroll view so that a chosen header column starts at the
 * left edge. Each constructor records the fragment and sets mode to match its type. run casts the
 * fragment back by mode, so the standings column is used for the league screen and the group stage
 * column for the cups screen.
 */
package tables.ui;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.foothub.android.R;
import com.lanlador.cleansheet.ui.tables.cups.detail.CupsDetailFragment;
import com.lanlador.cleansheet.ui.tables.league.detail.LeagueDetailFragment;

/**
 * A [Runnable] that scrolls a table's horizontal scroll view to a column (i.e. specified view).
 */
public final class ScrollToColumnRunnable implements Runnable {
    // 0: league standings column, otherwise: cups group stage column
    public final int mode;
    /**
     * Typed as Object; only mode tells run which cast is valid, so any new constructor must set
     * both together.
     */
    public final Object fragment;

    public ScrollToColumnRunnable(CupsDetailFragment cupsDetailFragment) {
        this.mode = 1;
        this.fragment = cupsDetailFragment;
    }

    public ScrollToColumnRunnable(LeagueDetailFragment leagueDetailFragment) {
        this.mode = 0;
        this.fragment = leagueDetailFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // getLeft is in the column's parent coordinates and is 0 before layout, so running
                // too early scrolls to the start; requireView throws if the view is gone.
                LeagueDetailFragment leagueFragment = (LeagueDetailFragment) this.fragment;
                ((HorizontalScrollView) leagueFragment.requireView().findViewById(com.foothub.android.R.id.scrollView))
                        .scrollTo(((TextView) leagueFragment.requireView().findViewById(R.id.textStanding)).getLeft(), 0);
                return;
            }
            default: {
                CupsDetailFragment cupsFragment = (CupsDetailFragment) this.fragment;
                ((HorizontalScrollView) cupsFragment.requireView().findViewById(com.foothub.android.R.id.scrollView))
                        .scrollTo(((TextView) cupsFragment.requireView().findViewById(R.id.textGroupStage)).getLeft(), 0);
                return;
            }
        }
    }
}
