package com.lanlador.cleansheet.ui.game_page

import app.prediction.PredictionsDataModel
import links.HighlightsLink

/**
 * The user's prediction on the open fixture and the fixture's highlight links, as the match page's
 * action button reads them.
 */
data class PredictionState(
    val predict: PredictionsDataModel?,
    val highlights: List<HighlightsLink>?
)
