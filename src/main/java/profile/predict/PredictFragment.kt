/*
 * Shows the user's predictions as an endlessly paged list and reacts to taps on each row's action
 * button. setupUi wires the recycler, subscribes to the view model and requests the first page;
 * scrolling requests further pages, with isLoading and hasMore gating each request. Page answers
 * go to PredictResultObserver or PredictErrorObserver, which append to the shared predictions list
 * or report errors. Reward claims answer on profileLiveData, and choices from the prediction
 * dialog are copied back into the matching stored entry.
 */
package profile.predict

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.cleansheet.ui.BaseTabFragment
import app.common.EndlessScrollListener
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.fixture.FixtureDataModel
import app.prediction.GetPredictionRewardModel
import app.prediction.PredictionsDataModel
import com.lanlador.cleansheet.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import predict.PredictDialogFragment
import app.util2.setLoading
import api.ApiResponseModel
import ui.profile.prediction.getPredictions

class PredictFragment : BaseTabFragment(R.layout.fragment_profile_predict) {
    companion object {
        private const val PAGE_START = 1

        /**
         * The error label is cleared on every call, so a null message only hides an earlier error;
         * a message shows inline while the list is empty and otherwise as a toast, so loaded rows
         * stay visible.
         */
        fun showError(
            fragment: PredictFragment,
            message: String?,
        ) {
            val textError = fragment.requireView().findViewById<TextView>(R.id.textError)
            textError.text = ""
            if (message == null) return
            if (fragment.predictions.isEmpty()) {
                textError.text = message
            } else {
                fragment.showToast(message)
            }
        }
    }

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Set by onAdLoaded when a page request starts and cleared by onPrepare when its answer
     * arrives, so loadNextPage refuses overlapping requests.
     */
    private var isLoading = false
    /**
     * Written by PredictResultObserver; once false, loadNextPage does nothing.
     */
    var hasMore = true

    private var page = PAGE_START
    private val pageSize = 20
    /**
     * The adapter holds this same list, so changes here show only after a notify call.
     */
    val predictions: ArrayList<PredictionsDataModel?> = arrayListOf()

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setLoading(loading = false)
        isLoading = false
    }

    override fun setupUi() {
        setupRecycler()
        observeData()
        loadNextPage()
    }

    /**
     * Marks a page request as in flight and starts the spinner; loadNextPage calls it just before
     * launching the request.
     */
    override fun onAdLoaded() {
        isLoading = true
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setLoading(loading = true)
    }


    private fun setupRecycler() {
        val gridLayoutManager = GridLayoutManager(context, 1)
        val scrollListener: EndlessScrollListener = object : EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Loads only once the list holds at least a full page; for example, a first page
                // of 12 rows never triggers another request from scrolling.
                if (totalItemsCount >= pageSize) {
                    loadNextPage()
                }
            }

            override fun onScrollDelta(dy: Int) {}
        }
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = gridLayoutManager
        recycleView.adapter = PredictAdapter(requireContext(), predictions, ::onPredictClicked)
        recycleView.addOnScrollListener(scrollListener)
    }

    private fun observeData() {
        // Success and error results are routed to their observer classes; other states, such as
        // loading, are ignored.
        viewModel.walletLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success<*> -> (result as ApiResult.Success<ApiResponseModel<List<PredictionsDataModel?>>>).let { PredictResultObserver(this@PredictFragment, it).invoke(it) }
                is ApiResult.Error<*> -> PredictErrorObserver(result as ApiResult<ApiResponseModel<List<PredictionsDataModel?>>>, this@PredictFragment).invoke(result)
                else -> Unit
            }
        }
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            // The claim's answer: the row shows the reward taken, with the reward's message and the coins again.
            val (result, prediction) = it as Pair<ApiResult<*>, PredictionsDataModel>
            // The row's flag follows the claim: true while it is loading, false once any answer
            // arrives.
            prediction.isLoading = result is ApiResult.Loading
            (result.value as? GetPredictionRewardModel)?.let { reward -> prediction.get_reward = true; showToast(reward.message); sharedViewModel.getCoin() }
            if (result is ApiResult.Error) showToast(result.message)
            // Every row is redrawn because the changed prediction's index is not looked up here.
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyDataSetChanged()
        }
    }

    private fun loadNextPage() {
        if (!hasMore || isLoading) return
        onAdLoaded()
        val model = viewModel
        // The values are captured before the increment because the coroutine runs later on an IO
        // thread; the first call asks for page 1 with 20 rows even though page is already 2 by
        // then.
        val currentPage = page
        val size = pageSize
        model.viewModelScope.launch(Dispatchers.IO) {
            model.getPredictions(currentPage, size)
        }
        page++
    }

    private fun onPredictClicked(view: View, predict: PredictionsDataModel?) {
        // Null placeholders and taps from other views are ignored.
        predict ?: return
        if (view.id != R.id.btnPredict) return
        // Branches are chosen by the ordinal of the prediction's display state.
        when (predict.displayState - 1) {
            // The index must be found so the row can be redrawn with its loading flag before the
            // claim starts; a prediction missing from the list is ignored.
            0 -> {
                val index = predictions.indexOf(predict)
                if (index < 0) return
                predict.isLoading = true
                requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemChanged(index)
                val model = viewModel
                model.viewModelScope.launch(Dispatchers.IO) { model.claimReward(predict) }
            }
            2 -> {
                // Links the fixture to this prediction when it has none, so the fixture passed to
                // the dialog refers to it.
                predict.fixture?.let {
                    if (it.isPredicted == null) it.isPredicted = predict
                }
                PredictDialogFragment(predict.fixture!!, ::iOnPredictClick, ::iOnCoinClick)
                    .show(childFragmentManager, "Predict Fragment")
            }
        }
    }

    private fun iOnPredictClick(
        fixture: FixtureDataModel,
        prediction: PredictionsDataModel,
    ) {
        // indexOf uses equals, so the dialog's prediction must equal a stored entry; only coin and
        // result are copied, then that single row is redrawn.
        val index = predictions.indexOf(prediction)
        if (index < 0 || predictions[index] == null) return
        predictions[index]?.apply {
            coin = prediction.coin
            result = prediction.result
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemChanged(index)
    }

    private fun iOnCoinClick() = navigateToShop()

}
