/*
 * Hosts the special-offer tab. On setup it registers two ResultObservers, one with index 0 on
 * stateLiveData and one with index 1 on offers, and then starts loading shop items. Results from
 * the repository flow are posted into stateLiveData. onAdLoaded shows a Lottie animation and
 * onPrepare hides it.
 */
package app.shop.special

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cleansheet.ui.BaseTabFragment
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.shop.tabs.special.SpecialOfferViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpecialOfferFragment : BaseTabFragment(R.layout.fragment_special_offer) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModelLazy = viewModels<SpecialOfferViewModel>()

    override fun onPrepare() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, false)
    }

    override fun onAdLoaded() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, true)
    }

    override fun setupUi() {
        observeViewModel()
        fetchShopItems()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not the
     * fragment.
     */
    fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner, ResultObserver(this, 0))
        viewModel.offers.observe(viewLifecycleOwner, ResultObserver(this, 1))
    }

    val viewModel: SpecialOfferViewModel
        get() = viewModelLazy.value

    /**
     * Collection runs on Dispatchers.IO in viewModelScope, so it survives view recreation and each
     * emission is posted to the main thread via postValue.
     */
    fun fetchShopItems() {
        val viewModel = viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val flow = viewModel.repository.getShopItems()
            flow.collect { data ->
                viewModel.stateLiveData.postValue(data)
            }
        }
    }
}
