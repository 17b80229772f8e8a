/*
 * Toggles the lottieView animation through setVisible, with false in onPrepare and true in
 * onAdLoaded, while setupUi does nothing; requireView throws if the fragment has no view yet.
 */
package app.ui.wallet

import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import app.util2.setVisible
import com.airbnb.lottie.LottieAnimationView

class WalletFragment : BaseTabFragment(R.layout.fragment_profile_wallet) {
    override fun setupUi() {
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(
            false
        )
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(
            true
        )
    }
}
