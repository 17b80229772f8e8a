/*
 * Hosts a two-column grid of reward rows and drives the coin claim through ShopViewModel. setupUi
 * sets the layout manager, registers observers, then requests the coin list on the IO dispatcher;
 * liveData results go to RewardResultHandler, lazyLiveData results to the refresh or reset
 * handler. onAdLoaded turns taps off and shows the Lottie overlay, and onPrepare reverses both.
 */
package app.ui.bribetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.cleansheet.ui.BaseTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.shop.ShopViewModel
import kotlinx.coroutines.Dispatchers
import app.util2.setVisible
import kotlinx.coroutines.launch
import model.UserModel

class BribeTixFragment : BaseTabFragment(R.layout.fragment_free_coin) {
    /**
     * Set by BribeTixClickHandler on a SOCIAL tap; the result handlers open it.
     */
    var selectedItemId: String? = null
    /**
     * False while a claim is pending; BribeTixClickHandler drops taps then.
     */
    var isActive = true
    val shopViewModel by viewModels<ShopViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_free_coin, container, false)

    override fun onPrepare() {
        isActive = true
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi() {
        setupRecyclerView()
        observeViewModel()
        requestCoinList()
    }


    override fun onUserChanged(userModel: UserModel) {
    }

    override fun onAdLoaded() {
        isActive = false
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        // Two spans per row: with five items, items 0 and 1 each fill a row, 2 and 3 share one,
        // and 4 sits alone.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The first two items take the whole row, the rest share it
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0, 1 -> 2
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
    }

    private fun observeViewModel() {
        // Tag 0 handles the coin list and tag 1 the claim answer; the same observer class switches
        // on it.
        shopViewModel.liveData.observe(viewLifecycleOwner, BribeTixObserver(this, 0))
        shopViewModel.lazyLiveData.observe(viewLifecycleOwner, BribeTixObserver(this, 1))
    }

    private fun requestCoinList() {
        shopViewModel.viewModelScope.launch(Dispatchers.IO) {
            shopViewModel.requestCoins()
        }
    }


    companion object {

        private const val ZERO_INDEX = 0
    }

    inner class BribeTixObserver(val fragment: BribeTixFragment, private val tag: Int): Observer<ApiResult<*>?> {
        override fun onChanged(value: ApiResult<*>?) {
            // For tag 0 only Success is acted on; a failed list load leaves the screen unchanged.
            when(tag) {
                ZERO_INDEX -> {
                    if (value is ApiResult.Success<*>) {
                        RewardResultHandler(fragment).invoke(value)
                    }
                }

                else -> {
                    // The null value that the handlers set after each answer falls to the else
                    // branch, so nothing runs twice.
                    when (value) {
                        is ApiResult.Success<*> -> BribeTixRefreshHandler(fragment).invoke(value)
                        is ApiResult.Error<*> -> BribeTixResetHandler(fragment).invoke(value)
                        else -> Unit
                    }
                }
            }
        }

    }
    
}
