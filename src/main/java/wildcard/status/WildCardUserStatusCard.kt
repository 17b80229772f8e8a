/*
 * Builds the card showing the user's standing in a wild card league. In its constructor it fills
 * in the league logo and name from the fragment's data model, and then, if the ranking response
 * carries user data, the rank, member total, score and prediction counts. The show-competitors
 * button gets a click handler bound to this card. All of this work happens in init, so the view is
 * fully populated once the constructor returns.
 */
package wildcard.status

import android.widget.ImageView
import android.widget.TextView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedFragment
import api.ApiResult
import wildcard2.BaseWildCardView
import app.adapters.ViewClickHandler
import wildcard.WildCardRankingResponseModel
import app.util2.ViewUtils

class WildCardUserStatusCard(
    private val response: ApiResult<WildCardRankingResponseModel>,
    fragment: WildCardFeedFragment
) : BaseWildCardView(fragment, R.layout.view_wild_card_user_status) {

    init {

        val context = context

        ViewUtils.loadImage(
            context,
            view.findViewById<ImageView>(R.id.imageLogo),
            fragment.wildCardDataModel.leagueLogo,
            R.drawable.ic_default_team_logo
        )

        view.findViewById<TextView>(R.id.textLeagueName).text =
            fragment.wildCardDataModel.leagueName


        // If the response has no value or no user data, the ranking fields keep the text set in
        // the layout.
        response.value?.let { data ->
            data.getUserData()?.run {

                view.findViewById<TextView>(R.id.textRank).text = getPosition().toString()
                view.findViewById<TextView>(R.id.textTotalMembers).text = String.format(
                    view.resources.getString(R.string.fromMembers),
                    response.value!!.getMeta()?.total
                )

                view.findViewById<TextView>(R.id.textScore).text = getUserScore().toString()

                // A null success count leaves the correct-predictions text unchanged.
                getSuccessPredictions()?.let {
                    view.findViewById<TextView>(R.id.textCorrect).text = it.toString()
                }

                view.findViewById<TextView>(R.id.textTotalPredictions).text = String.format(
                    view.resources.getString(R.string.fromMatches),
                    getTotalPredictions().toString()
                )
            }
        }


        view.findViewById<MaterialButton>(R.id.textShowCompetitors)
            .setOnClickListener(ViewClickHandler(this))
    }
}
