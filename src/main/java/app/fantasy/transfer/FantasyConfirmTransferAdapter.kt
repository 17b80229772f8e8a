/*
 * Shows one row for each pending transfer, and each row pairs the player leaving the squad with
 * the player who replaces him. onCreateViewHolder inflates the row layout, and PlayerViewHolder
 * looks up its ten views once. onBindViewHolder then fills the Out half from the pair's first
 * player and the In half from its second, both through the shared bindPlayerViews extension.
 */
package app.fantasy.transfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.fantasy2.FantasyPlayer
import app.util2.ViewUtils.loadImage

class FantasyConfirmTransferAdapter(
    private val context: Context,
    private val models: List<Pair<FantasyPlayer, FantasyPlayer>>,
    private val onItemClick: ((View?, Int) -> Unit)?,
) : RecyclerView.Adapter<FantasyConfirmTransferAdapter.PlayerViewHolder>() {

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * The order within the pair matters: first is always drawn as Out and second as In, so a list
     * built with the pair reversed would show the transfer backwards.
     */
    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        // bind out player
        models[position].first.bindPlayerViews(
            holder.playerPositionOut,
            holder.playerNameOut,
            holder.priceOut,
            holder.teamLogoOut,
            holder.playerImageOut
        )
        // bind in player
        models[position].second.bindPlayerViews(
            holder.playerPositionIn,
            holder.playerNameIn,
            holder.priceIn,
            holder.teamLogoIn,
            holder.playerImageIn
        )
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_fantasy_confirm_transfer,
                parent,
                false
            )
        )
    }

    /**
     * Written as an extension so the player's fields are read directly while context comes from
     * the adapter. Text, position background and team logo are each assigned or cleared on every
     * call, so a recycled row keeps none of these values from the previous player.
     */
    private fun FantasyPlayer.bindPlayerViews(
        playerPosition: TextView,
        playerName: TextView,
        price: TextView,
        teamLogo: ImageView,
        playerImage: ImageView,
    ) {
        playerName.text = displayName
        playerPosition.text = positionCode
        price.text = formatMarketValue()
        // When positionIcon is null the background is cleared, so a recycled row drops the
        // drawable set earlier.
        playerPosition.background = positionIcon?.let {
            // A null theme resolves the drawable without applying any theme attributes.
            context.resources.getDrawable(
                it,
                null
            )
        }
        loadImage(context, playerImage, photo, R.drawable.ic_default_avatar)
        // No team means no logo load, so the image view is cleared instead.
        team?.loadLogo(teamLogo)
        if (team == null) teamLogo.setImageDrawable(null)
    }

    /**
     * The two image views are typed CircleImageView, so the row layout must use that class for
     * imagePlayerIn and imagePlayerOut or the lookup fails with a ClassCastException.
     */
    class PlayerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val playerPositionIn: TextView = itemView.findViewById(R.id.textPlayerPositionIn)
        val teamLogoIn: ImageView = itemView.findViewById(R.id.imageTeamLogoIn)
        val playerImageIn: CircleImageView = itemView.findViewById(R.id.imagePlayerIn)
        val playerNameIn: TextView = itemView.findViewById(R.id.textPlayerNameIn)
        val priceIn: TextView = itemView.findViewById(R.id.textPriceIn)

        val playerPositionOut: TextView = itemView.findViewById(R.id.textPlayerPositionOut)
        val teamLogoOut: ImageView = itemView.findViewById(R.id.imageTeamLogoOut)
        val playerImageOut: CircleImageView = itemView.findViewById(R.id.imagePlayerOut)
        val playerNameOut: TextView = itemView.findViewById(R.id.textPlayerNameOut)
        val priceOut: TextView = itemView.findViewById(R.id.textPriceOut)
    }
}
