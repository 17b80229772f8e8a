package com.lanlador.cleansheet.ui.fantasy.profile.lineup

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be a FantasyLineupFragment. invoke casts it and forwards both arguments to
 * onAdapterClick.
 */
class OnAdapterClickReference(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, FantasyLineupFragment::class.java, "onAdapterClick", "onAdapterClick(Landroid/view/View;Ljava/lang/Integer;)V", 0),
    Function2<View, Int?, Unit> {
    override fun invoke(p1: View, p2: Int?) {
        (this.receiver as FantasyLineupFragment).onAdapterClick(p1, p2)
    }
}
