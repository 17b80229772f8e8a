/*
 * Holds live matches, a vote, fixtures, news and marathons, with a loading flag and error text;
 * the defaults, with empty lists and loading true, describe the state before data arrives.
 */
package home

import app.fixture.FixtureDataModel
import app.news.model.NewsSummary
import app.livestream.LiveStreamDataModel as LiveMatch
import model.marathon.MarathonDataModel
import vote.answer.VoteData

data class HomeNewestDataModel(
    var lives: List<LiveMatch> = emptyList(),
    var vote: VoteData? = null,
    var matches: List<FixtureDataModel> = emptyList(),
    var loading: Boolean = true,
    var errorMessage: String? = null,
    var news: List<NewsSummary> = emptyList(),
    var marathons: List<MarathonDataModel> = emptyList()
)
