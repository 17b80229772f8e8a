/*
 * Stores each highlight-links result, a list of HighlightsDataModel inside an ApiResponseModel, in
 * the page model's highlightLinks, overwriting the previous value.
 */
package game.page

import api.ApiResponseModel
import api.ApiResult
import app.highlights.HighlightsDataModel
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import kotlinx.coroutines.flow.FlowCollector

class HighlightsCollector(
    private val model: GamePageViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {


        model.highlightLinks.value = value as ApiResult<ApiResponseModel<List<HighlightsDataModel>>>



    }


}
