/*
 * Routes a tap on a reward row by its BribeTixEnum: the code and invite kinds open a dialog, while
 * SOCIAL starts a coin claim. Taps do nothing while the fragment is inactive, from the claim start
 * until onPrepare runs after the answer.
 */
package app.ui.bribetix

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.InviteFriendDialog
import app.bribetix.BribeTixDataModel
import com.lanlador.cleansheet.data.model.enums.BribeTixEnum
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BribeTixClickHandler(private val fragment: BribeTixFragment) : Function2<View, BribeTixDataModel, Unit> {
    override fun invoke(p1: View, item: BribeTixDataModel) {
        when {
            // Blocks a second claim while one is pending and the overlay is up.
            fragment.isActive.not() -> Unit
            else -> when (item.bribeTixEnum) {
                BribeTixEnum.ENTER_CODE -> EnterInvitationCodeDialog().show(
                    fragment.parentFragmentManager,
                    "Predict Fragment"
                )
                BribeTixEnum.INVITE_FRIEND -> InviteFriendDialog().show(
                    fragment.parentFragmentManager,
                    "Predict Fragment"
                )

                BribeTixEnum.SOCIAL  -> {
                    fragment.onAdLoaded()
                    // Kept for the result handlers, which open this url once the claim is
                    // answered.
                    fragment.selectedItemId = item.url
                    val id = item.id
                    fragment.shopViewModel.viewModelScope.launch(Dispatchers.IO) {
                        fragment.shopViewModel.buyCoin(id)
                    }
                }


                BribeTixEnum.NONE -> TODO()
            }
        }
    }
}
