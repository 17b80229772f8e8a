/*
 * Forwards a view and an optional position to FantasyLineupFragment.onAdapterClick, casting the
 * stored receiver on each call.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.lineup

import android.view.View

class OnAdapterClickReference(private val receiver: Any?) :
    Function2<View, Int?, Unit> {
    override fun invoke(p1: View, p2: Int?) {
        (this.receiver as FantasyLineupFragment).onAdapterClick(p1, p2)
    }
}
