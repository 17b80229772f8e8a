/*
 * One Observer class handles three LiveData streams of LeaderBoardListFragment, chosen by classId.
 * Value 0 copies the current page from the result's value. Value 1 routes the result through
 * handleResultWithError with list and error handlers. Any other value routes non-null results
 * through handleResult with a buy handler. New handler objects bound to the fragment are created
 * on each emission.
 */
package app.ui.leaderboard;

import androidx.lifecycle.Observer;

import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListFragment;

import api.ApiExtensionFunctionKt;
import api.ApiResult;
import app.leaderboard.LeaderboardEntry;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderBoardObserver implements Observer {
	public final int classId;
	public final LeaderBoardListFragment fragment;

	public LeaderBoardObserver(LeaderBoardListFragment leaderBoardListFragment, int n) {
		this.classId = n;
		this.fragment = leaderBoardListFragment;
	}

	@Override
	public final void onChanged(Object object) {
		switch (this.classId) {
			case 0: {
				LeaderBoardListFragment leaderBoardListFragment = this.fragment;
				ApiResult apiResult = (ApiResult)object;
				int n = LeaderBoardListFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(leaderBoardListFragment, "this$0");
				// A null value leaves the fragment's current page unchanged.
				LeaderboardEntry leaderboardEntry = (LeaderboardEntry)apiResult.getValue();
				if (leaderboardEntry != null) {
					leaderBoardListFragment.setCurrentPage(leaderboardEntry.getCurrentPage());
				}
				return;
			}
			case 1: {
				LeaderBoardListFragment leaderBoardListFragment = this.fragment;
				ApiResult apiResult = (ApiResult)object;
				int n = LeaderBoardListFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(leaderBoardListFragment, "this$0");
				// ListResultHandler receives successful list data and ErrorHandler receives
				// failures.
				ApiExtensionFunctionKt.handleResultWithError(leaderBoardListFragment, apiResult, new ListResultHandler(leaderBoardListFragment), new ErrorHandler(leaderBoardListFragment));
				return;
			}
			default: {
				LeaderBoardListFragment leaderBoardListFragment = this.fragment;
				ApiResult apiResult = (ApiResult)object;
				// The state a purchase's result clears (null) is not handled again.
				if (apiResult == null) return;
				int n = LeaderBoardListFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(leaderBoardListFragment, "this$0");
				// Only a non-null purchase result reaches BuyResultHandler.
				ApiExtensionFunctionKt.handleResult(leaderBoardListFragment, apiResult, new BuyResultHandler(leaderBoardListFragment));
				return;
			}
		}
	}
}
