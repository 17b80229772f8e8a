/*
 * Binds each ranking entry to a row inflated from adapter_wild_card_ranking, reading rank, user
 * and score through the model's getters. The rank colour is applied once per holder when it is
 * created, because one colour serves the whole adapter. Text and avatar are rebound on every bind.
 * The mode argument is accepted and ignored.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.loadImage
import com.foothub.android.R
import wildcard.WildCardRankingDataModel

/**
 * Wild-card ranking rows: position (in the card's colour), avatar, nickname and score. The list is
 * shared with the screen, which appends pages to it.
 */
class WildCardRankingAdapter(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") mode: Int,
    private val items: List<WildCardRankingDataModel>,
    private val color: Int
) : RecyclerView.Adapter<WildCardRankingAdapter.RankViewHolder>() {

    /**
     * Reads the shared list's size on each call, so rows the owner appends appear only after it
     * notifies the adapter.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val item = items[position]
        holder.rankText.text = item.getPosition().toString()
        // A missing user gives an empty nickname here and a null avatar below, with
        // ic_default_avatar passed as the fallback image.
        holder.nameText.text = item.getUser()?.nickName ?: ""
        holder.scoreText.text = item.getUserScore().toString()
        context.loadImage(holder.avatar, item.getUser()?.avatar, R.drawable.ic_default_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RankViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wild_card_ranking, parent, false))

    inner class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText: TextView = view.findViewById(R.id.textRank)
        val nameText: TextView = view.findViewById(R.id.textUserName)
        val scoreText: TextView = view.findViewById(R.id.textScore)
        val avatar: ImageView = view.findViewById(R.id.imageProfile)

        init {
            // Set here, not in onBindViewHolder, because the colour is the same for every row.
            rankText.setTextColor(color)
        }
    }
}
