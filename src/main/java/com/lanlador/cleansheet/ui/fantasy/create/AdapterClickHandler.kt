/*
 * Forwards a view-and-item click to FantasyCreateTeamFragment.onClickAdapter by casting the stored
 * receiver, throwing if it is anything else.
 */
package com.lanlador.cleansheet.ui.fantasy.create

import android.view.View

class AdapterClickHandler(private val receiver: Any?) : (View, Any) -> Unit {
    override fun invoke(p0: View, p1: Any) {
        (this.receiver as FantasyCreateTeamFragment).onClickAdapter(p0, p1)
    }
}
