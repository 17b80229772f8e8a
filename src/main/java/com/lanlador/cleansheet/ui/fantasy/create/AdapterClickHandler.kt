package com.lanlador.cleansheet.ui.fantasy.create

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound two-argument reference to onClickAdapter; invoke throws ClassCastException unless the
 * receiver is a FantasyCreateTeamFragment.
 */
class AdapterClickHandler(receiver: Any?) : FunctionReferenceImpl(
    2, receiver, FantasyCreateTeamFragment::class.java,
    "onClickAdapter", "onClickAdapter(Landroid/view/View;Ljava/lang/Object;)V", 0
), (View, Any) -> Unit {
    override fun invoke(p0: View, p1: Any) {
        (this.receiver as FantasyCreateTeamFragment).onClickAdapter(p0, p1)
    }
}
