/*
 * Stores news results in the view model's shared newestState and republishes it after each
 * emission.
 */
package app.home.newest

import api.ApiResult
import app.news.model.NewsSummary
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.FlowCollector

class NewsObserver(
    private val viewModel: HomeNewestViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        // Error keeps any news already stored and only sets the message, and a null Success value
        // leaves news as it was; Loading sets the flag shared with the other home sections.
        when (value) {
            is ApiResult.Success<*> ->
                (value.value as List<NewsSummary>?)?.let { models ->
                    viewModel.newestState.apply {
                        news = models
                        loading = false
                    }
                }
            is ApiResult.Error -> viewModel.newestState.apply {
                errorMessage = value.message
                loading = false
            }
            is ApiResult.Loading -> viewModel.newestState.loading = true
        }
        viewModel.stateLiveData.value = viewModel.newestState
    }
}
