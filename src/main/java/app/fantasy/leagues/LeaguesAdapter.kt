/*
 * RecyclerView adapter that shows each league's name and its score, formatted through the
 * pointParam string. Rows are inflated from adapter_fantasy_my_leagues. Each view holder sends
 * clicks on its row root to a ClickDispatcher built from both the adapter and the holder.
 */
package app.fantasy.leagues

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.fantasy.league.FantasyLeaderboardListDataModel
import com.foothub.android.R

class LeaguesAdapter(
    val context: Context,
    val models: List<FantasyLeaderboardListDataModel>,
    @JvmField val onItemClick: (view: View, model: FantasyLeaderboardListDataModel) -> Unit,
    viewType: Int?
) :
    RecyclerView.Adapter<LeaguesAdapter.LeagueViewHolder>() {

    /** The list under the name the shared click dispatcher reads. */
    @JvmField val items = models

    /**
     * Counts models, which is the same list object as items, so the two never disagree.
     */
    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        with(holder) {
            val model = models[position]
            nameText.text = model.name
            pointsText.text = context.getString(R.string.pointParam, model.score.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here
        // would make that later add throw.
        val view = LayoutInflater.from(context).inflate(
            R.layout.adapter_fantasy_my_leagues,
            parent,
            false
        )

        return LeagueViewHolder(view)
    }

    inner class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView
        val pointsText: TextView

        init {
            val layoutRoot = view.findViewById<ConstraintLayout>(R.id.layoutRoot)
            nameText = view.findViewById(R.id.textLeagueName)
            pointsText = view.findViewById(R.id.textPoint)

            // Clicks anywhere on the row root go to ClickDispatcher, which receives this adapter
            // and this holder.
            layoutRoot.setOnClickListener(ClickDispatcher(this@LeaguesAdapter, this))
        }
    }
}
