package app.ui.wallet

import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import extensions.setVisible
import kotlinx.android.synthetic.main.fragment_profile_wallet.*

class WalletFragment : BaseTabFragment(R.layout.fragment_profile_wallet) {
    override fun setupUi() {
    }

    // Stays hidden until onAdLoaded shows it, so it never appears before the ad.
    override fun onPrepare() {
        lottieView.setVisible(
            false
        )
    }

    override fun onAdLoaded() {
        lottieView.setVisible(
            true
        )
    }
}
