/*
 * Binds a list of leaderboard entries to RecyclerView rows, where a null entry becomes a loading
 * row and any other entry a ranking row. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout into one of the two inner holders, and onBindViewHolder fills
 * ranking rows. The row whose user id equals selectedTeamId is shown in green.
 */
package ranking

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import android.view.LayoutInflater
import com.lanlador.cleansheet.util.view.ShieldView
import fantasy.detail.FantasyLeaderboardDetailData
import app.util2.ViewUtils.loadImage

class RankingAdapter(
    val context: Context,
    val models: List<FantasyLeaderboardDetailData?>,
    var selectedTeamId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val viewTypeItem = 1
    val viewTypeLoading = 2

    override fun getItemCount() = models.size

    /**
     * A null entry maps to viewTypeItem (1), which onCreateViewHolder turns into a
     * LoadingViewHolder; a non-null entry maps to viewTypeLoading (2), which becomes a
     * RankingViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (models[position] == null) viewTypeItem else viewTypeLoading

    /**
     * Each color is resolved from the context on first use and then reused for every later bind.
     */
    val greenColor by lazy { ContextCompat.getColor(context, R.color.colorGreenLightV2) }
    val grayColor by lazy { ContextCompat.getColor(context, R.color.colorTextLightGrayV2) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankingViewHolder) {
            models[position]?.run {
                user?.run {
                    nickName?.let { holder.userNameView.text = it }
                }
                fantasyTeam?.run {
                    loadImage(
                        holder.shieldView.context,
                        holder.shieldView.imageLogo,
                        logo?.url,
                        R.drawable.ic_default_team_logo
                    )
                    holder.shieldView.setShieldColor(color?.colorCode)
                    holder.teamNameView.text = name
                }
                holder.scoreView.text = total.toString()
                // Inside run, this is the entry, so this.position is the entry's own rank field,
                // not the adapter position parameter.
                holder.rankView.text = this.position.toString()
                // Both branches set all three colors because holders are recycled, so a row that
                // was once highlighted would otherwise keep its green text.
                if (user != null && selectedTeamId == user.id) {
                    holder.userNameView.setTextColor(greenColor)
                    holder.rankView.setTextColor(greenColor)
                    holder.scoreView.setTextColor(greenColor)
                } else {
                    holder.userNameView.setTextColor(grayColor)
                    holder.rankView.setTextColor(grayColor)
                    holder.scoreView.setTextColor(grayColor)

                }
            }
        } else if (holder is LoadingViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: for a non-null entry getItemViewType returns 2, so this branch inflates
        // adapter_fantasy_ranking into a RankingViewHolder.
        return if (viewType == viewTypeLoading) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_fantasy_ranking, parent, false)
            RankingViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(view)
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)
    }

    inner class RankingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankView = view.findViewById<TextView>(R.id.textRank)
        val scoreView = view.findViewById<TextView>(R.id.textScore)
        val userNameView = view.findViewById<TextView>(R.id.textUserName)
        val shieldView = view.findViewById<ShieldView>(R.id.shieldView)
        val teamNameView = view.findViewById<TextView>(R.id.textTeamName)
    }
}
